/*
 * Inflates one drawer menu row and binds a DrawerItemUiModel to it. bind stores the model, maps
 * its id to an icon, and styles the icon and title by selection state. Colors are read from
 * resources on first use and reused by later binds. Every styled property is set on every bind, so
 * a recycled row keeps nothing from its previous item.
 */
package com.eldelin.expressions.presentation.shared.drawer.views

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel
import com.eldelin.expressions.services.android.AndroidUtil

class DrawerItemViewHolder(
        parent: ViewGroup,
        private val typefaces: Typefaces
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.drawer_menu_item, parent, false)) {

    /**
     * Tint for the icon and title of the selected item, resolved on first access and then cached
     * for this holder.
     */
    private val colorAccent by lazy {
        AndroidUtil.getColor(parent.context, R.color.colorAccent)
    }
    /**
     * Title color for unselected items.
     */
    private val textColor by lazy {
        AndroidUtil.getColor(parent.context, R.color.colorTextNormal)
    }
    /**
     * Icon tint for unselected items.
     */
    private val iconColor by lazy {
        AndroidUtil.getColor(parent.context, R.color.iconNormal)
    }
    /**
     * Last model passed to bind; null until the first bind.
     */
    var model: DrawerItemUiModel? = null

    fun bind(model: DrawerItemUiModel) {
        this.model = model

        // An id with no icon mapping gives 0, which hides the icon at the end of bind.
        val imgResId = getImageRes(model.id)

        itemView.findViewById<ImageView>(R.id.imgIcon)?.setImageResource(imgResId)
        itemView.findViewById<TextView>(R.id.itemTitle)?.setText(model.title)

        // SRC_IN keeps the icon's shape but replaces its color with the tint; selection also
        // switches the title to the medium typeface.
        if (model.isSelected) {
            itemView.findViewById<ImageView>(R.id.imgIcon)?.drawable?.setColorFilter(
                    colorAccent,
                    PorterDuff.Mode.SRC_IN)
            itemView.findViewById<TextView>(R.id.itemTitle)?.setTextColor(colorAccent)
            itemView.findViewById<TextView>(R.id.itemTitle)?.typeface = typefaces.medium
        } else {
            itemView.findViewById<ImageView>(R.id.imgIcon)?.drawable?.setColorFilter(
                    iconColor,
                    PorterDuff.Mode.SRC_IN)
            itemView.findViewById<TextView>(R.id.itemTitle)?.setTextColor(textColor)
            itemView.findViewById<TextView>(R.id.itemTitle)?.typeface = typefaces.regular
        }

        // The count shows only for non-null, non-blank text: "3" is shown, while null or "  "
        // hides it.
        model.itemCountText?.let {
            if (it.isNotBlank()) {
                itemView.findViewById<TextView>(R.id.txtCount)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.txtCount)?.text = model.itemCountText
            } else {
                itemView.findViewById<TextView>(R.id.txtCount)?.visibility = View.GONE
            }
        } ?: run {
            itemView.findViewById<TextView>(R.id.txtCount)?.visibility = View.GONE
        }

        itemView.findViewById<ImageView>(R.id.imgIcon)?.visibility =
                if (imgResId != 0) View.VISIBLE else View.GONE
    }

    /**
     * Maps a menu id constant to its drawer icon, for example MENU_FAVORITES to the favorite icon,
     * and any other id to 0.
     */
    @DrawableRes
    private fun getImageRes(itemId: Int): Int =
            when (itemId) {
                DrawerItemUiModel.MENU_EXPRESSION -> R.drawable.drawer_ic_menu_library
                DrawerItemUiModel.MENU_FAVORITES -> R.drawable.drawer_ic_menu_favorite
                DrawerItemUiModel.MENU_MY_LISTINGS -> R.drawable.drawer_ic_menu_insertion
                DrawerItemUiModel.MENU_FEEDBACK -> R.drawable.drawer_ic_menu_feedback
                DrawerItemUiModel.MENU_MORE_APPS -> R.drawable.drawer_ic_menu_more_apps
                DrawerItemUiModel.MENU_ACCOUNT_LOGOUT -> R.drawable.drawer_ic_menu_account
                DrawerItemUiModel.MENU_SETTINGS -> R.drawable.drawer_ic_menu_settings
                else -> 0
            }
}
