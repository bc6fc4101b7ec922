/*
 * Shows a listing's topic row, with a medium-weight title and a regular-weight description. Unlike
 * the phrase row it has no click handling, and it always shows the description, even when it is
 * empty.
 */
package com.eldelin.expressions.presentation.mylistings.detail.views

import android.view.ViewGroup
import android.widget.TextView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailTopicUiModel
import com.eldelin.expressions.presentation.shared.recyclerview.RecyclerViewHolder
import com.eldelin.expressions.presentation.shared.recyclerview.textView

class DetailTopicViewHolder(parent: ViewGroup,
                            typefaces: Typefaces)
    : RecyclerViewHolder<MyListingDetailTopicUiModel>(parent, R.layout.mylistings_detail_item_topic) {

    /**
     * Resolved on first access, which is the first onBind, then reused for every later bind of
     * this holder.
     */
    private val mTitle: TextView by lazy {
        this.textView(R.id.titleText, typefaces.medium)
    }

    private val mDescription: TextView by lazy {
        this.textView(R.id.descriptionText, typefaces.regular)
    }

    override fun onBind(uiModel: MyListingDetailTopicUiModel) {
        mTitle.text = uiModel.title
        mDescription.text = uiModel.description
    }

}
