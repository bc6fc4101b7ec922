/*
 * Binds one phrase row: a title in the medium typeface and an optional description in the regular
 * typeface. Taps on the speak button or on the title are forwarded to onSpeak. Both text views are
 * looked up lazily on the first bind and then reused for the holder's lifetime.
 */
package com.eldelin.expressions.presentation.mylistings.detail.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseUiModel
import com.eldelin.expressions.presentation.shared.recyclerview.RecyclerViewHolder
import com.eldelin.expressions.presentation.shared.recyclerview.onClick
import com.eldelin.expressions.presentation.shared.recyclerview.textView

class DetailPhraseViewHolder(parent: ViewGroup,
                             typefaces: Typefaces,
                             onSpeak: ((MyListingDetailPhraseUiModel) -> Unit)? = null)
    : RecyclerViewHolder<MyListingDetailPhraseUiModel>(parent, R.layout.mylistings_detail_item_phrase) {

    private val mTitle: TextView by lazy {
        this.textView(R.id.titleText, typefaces.medium)
    }

    private val mDescription: TextView by lazy {
        this.textView(R.id.descriptionText, typefaces.regular)
    }

    init {
        // Without a callback no click handlers are registered, so the speak button and the title
        // stay inert.
        if (onSpeak != null) {
            this.onClick(R.id.speakButton) { onSpeak(it) }
            this.onClick(R.id.titleText) { onSpeak(it) }
        }
    }

    override fun onBind(uiModel: MyListingDetailPhraseUiModel) {
        mTitle.text = uiModel.title
        mDescription.text = uiModel.description
        // A blank description such as "   " is set to GONE, so it takes no space and leaves no
        // empty gap under the title.
        mDescription.visibility = if (uiModel.description.isBlank()) View.GONE else View.VISIBLE
    }

}
