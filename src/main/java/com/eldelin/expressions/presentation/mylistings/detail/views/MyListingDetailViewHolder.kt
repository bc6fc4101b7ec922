/*
 * Shows one MyListingDetailUiModel as a vertical list; bind stores the model and gives the list a
 * new MyListingDetailAdapter that receives the typefaces and the optional speak and voice
 * callbacks.
 */
package com.eldelin.expressions.presentation.mylistings.detail.views

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailUiModel

class MyListingDetailViewHolder(
    parent: ViewGroup,
    private val mTypefaces: Typefaces,
    private val onSpeak: ((MyListingDetailPhraseUiModel) -> Unit)? = null,
    private val onSelectVoice: (() -> Unit)? = null
) {

    var uiModel: MyListingDetailUiModel? = null

    /**
     * Built from the parent's context but not added to the parent here.
     */
    val itemView: RecyclerView = RecyclerView(parent.context)

    init {

        itemView.layoutManager = LinearLayoutManager(parent.context)

    }

    fun bind(uiModel: MyListingDetailUiModel) {

        this.uiModel = uiModel

        // Every bind builds a fresh adapter, so earlier rows are replaced rather than updated.
        val adapter = MyListingDetailAdapter(uiModel, mTypefaces, onSpeak, onSelectVoice)
        itemView.adapter = adapter
    }

    fun onDestroy() {
    }

}
