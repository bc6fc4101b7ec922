/*
 * Shows the header row above a listing's phrases: a title in the medium typeface and an overflow
 * button that opens a popup menu. The menu's one handled action forwards to the optional
 * onSelectVoice callback. The constructor wires the button and the typeface once, and onBind only
 * swaps the title text, so a recycled header keeps its listener.
 */
package com.eldelin.expressions.presentation.mylistings.detail.views

import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseHeaderUiModel
import com.eldelin.expressions.presentation.shared.recyclerview.RecyclerViewHolder

class DetailPhraseHeaderViewHolder(parent: ViewGroup,
                                   typefaces: Typefaces,
                                   private val onSelectVoice: (() -> Unit)? = null)
    : RecyclerViewHolder<MyListingDetailPhraseHeaderUiModel>(parent, R.layout.mylistings_detail_item_phrase_header) {

    init {
        // The listener is set once at construction. The popup is built new on every click, so no
        // menu state carries over between taps.
        itemView.findViewById<ImageView>(R.id.moreOptionButton).setOnClickListener {
            moreOptions()
        }

        itemView.findViewById<TextView>(R.id.titleText).apply {
            typeface = typefaces.medium
        }
    }

    override fun onBind(uiModel: MyListingDetailPhraseHeaderUiModel) {
        itemView.findViewById<TextView>(R.id.titleText).apply {
            text = uiModel.title
        }
    }

    private fun moreOptions() {
        // The popup is anchored to the overflow button and uses the button's own context, so it
        // opens next to that icon.
        PopupMenu(itemView.findViewById<ImageView>(R.id.moreOptionButton).context,
                itemView.findViewById<ImageView>(R.id.moreOptionButton)).apply {
            inflate(R.menu.mylistings_detail_pharse_settings)
        }.apply {
            // Returning true marks the click as consumed. Any other item id returns false, which
            // leaves the menu's default handling in place.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.actionSelectVoice -> {
                        // When no callback was given, the item is still consumed and nothing
                        // happens.
                        onSelectVoice?.invoke()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }.show()
    }
}
