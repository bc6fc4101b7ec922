/*
 * Drawer header row inflated from drawer_header_item. Fonts are set once when the holder is
 * created, and each bind copies the account view model's title, message, photo and arrow type into
 * the views.
 */
package com.eldelin.expressions.presentation.shared.drawer.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.shared.drawer.uimodels.IDrawerItemAccountViewModel
import com.eldelin.expressions.services.imageloader.ImageLoader

/**
 * Account header of the drawer: the signed-in user's photo, name and email, or the sign-in entry.
 * The arrow points down (account items closed), up (open) or right (signed out).
 */
class DrawerItemHeaderViewHolder(
        parent: ViewGroup,
        private val imageLoader: ImageLoader,
        typefaces: Typefaces
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.drawer_header_item, parent, false)) {

    /**
     * Not private, unlike the other views, so code outside the holder can reach the account area.
     */
    val mAccountLayout: View = itemView.findViewById(R.id.accountLayout)
    private val avatar: ImageView = itemView.findViewById(R.id.avatar)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val message: TextView = itemView.findViewById(R.id.message)
    private val arrow: ImageView = itemView.findViewById(R.id.imgArrow)

    init {
        title.typeface = typefaces.medium
        message.typeface = typefaces.regular
    }

    fun bind(viewModel: IDrawerItemAccountViewModel) {
        title.text = viewModel.title
        message.text = viewModel.message
        val photoUrl = viewModel.photoUrl
        // Without a photo URL, the loader is told to clear the avatar before the placeholder is
        // set, so a recycled row does not keep an earlier image.
        if (photoUrl.isNullOrEmpty()) {
            imageLoader.clear(avatar)
            avatar.setImageResource(R.drawable.drawer_ic_menu_account)
        } else {
            imageLoader.displayImage(avatar, photoUrl)
        }
        // Rotation is relative to the drawable as drawn. Up is 180 degrees and right is -90, and
        // any other type, including down, leaves it at 0.
        arrow.rotation = when (viewModel.iconType) {
            IDrawerItemAccountViewModel.TYPE_ARROW_UP -> 180f
            IDrawerItemAccountViewModel.TYPE_ARROW_RIGHT -> -90f
            else -> 0f
        }
    }
}
