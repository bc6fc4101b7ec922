/*
 * Turns one listing detail into RecyclerView rows: the model's items in order, followed by a
 * single footer marker. getItemViewType picks a row kind by first comparing the item with the
 * footer and then checking its class. onCreateViewHolder builds the matching holder with the
 * shared typefaces and callbacks, and onBindViewHolder casts the item back to the model that
 * holder expects. The list is copied at construction and is not changed afterwards.
 */
package com.eldelin.expressions.presentation.mylistings.detail.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseHeaderUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailTopicUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailUiModel
import com.eldelin.expressions.presentation.shared.recyclerview.views.PaddingViewHolder

class MyListingDetailAdapter(detailUiModel: MyListingDetailUiModel,
                             private val typefaces: Typefaces,
                             private val onSpeak: ((MyListingDetailPhraseUiModel) -> Unit)? = null,
                             private val onSelectVoice: (() -> Unit)? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_TOPIC = 0
        private const val TYPE_PHRASE_HEADER = 1
        private const val TYPE_PHRASE = 2
        private const val TYPE_PADDING = 3
        private const val TYPE_FAB_PADDING = 4
    }

    /**
     * Copied into a new list, so appending the footer does not alter detailUiModel.uiModels.
     */
    private val dataItems = ArrayList<MyListingDetailUiModel.ItemUiModel>(detailUiModel.uiModels)
    /**
     * An anonymous marker instance that getItemViewType matches with ==, giving the last row the
     * FAB padding.
     */
    private val footerUiModel = object : MyListingDetailUiModel.ItemUiModel {}

    init {
        // Appended last, so there is always at least one row. For example, two topics and three
        // phrases give six rows, with the footer at position 5.
        dataItems.add(footerUiModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TOPIC -> DetailTopicViewHolder(parent, typefaces)
            TYPE_PHRASE_HEADER -> DetailPhraseHeaderViewHolder(parent, typefaces, onSelectVoice)
            TYPE_PHRASE -> DetailPhraseViewHolder(parent, typefaces, onSpeak)
            // The two padding types differ only in the padding constant. Any unrecognised type,
            // including TYPE_PADDING, gets footer padding.
            TYPE_FAB_PADDING -> PaddingViewHolder(parent, PaddingViewHolder.FAB_PADDING)
            else -> PaddingViewHolder(parent, PaddingViewHolder.FOOTER_PADDING)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A position past the end yields null instead of throwing.
        val dataItem = if (dataItems.size > position) {
            dataItems[position]
        } else {
            null
        }

        // Padding holders match no branch and are not bound. The as? cast passes null when the
        // item's class does not match the holder.
        when (holder) {
            is DetailPhraseViewHolder -> holder.bind(dataItem as? MyListingDetailPhraseUiModel)
            is DetailTopicViewHolder -> holder.bind(dataItem as? MyListingDetailTopicUiModel)
            is DetailPhraseHeaderViewHolder -> holder.bind(dataItem as? MyListingDetailPhraseHeaderUiModel)
        }
    }

    override fun getItemViewType(position: Int): Int {

        val dataItem = if (dataItems.size > position) {
            dataItems[position]
        } else {
            null
        }

        // Items of any other class, and null, map to TYPE_PADDING.
        return when (dataItem) {
            footerUiModel -> TYPE_FAB_PADDING
            is MyListingDetailPhraseUiModel -> TYPE_PHRASE
            is MyListingDetailTopicUiModel -> TYPE_TOPIC
            is MyListingDetailPhraseHeaderUiModel -> TYPE_PHRASE_HEADER
            else -> TYPE_PADDING
        }
    }

    override fun getItemCount(): Int = dataItems.size
}
