/*
 * Turns one DetailUiModel into a flat list for a RecyclerView: the topic info row first, then one
 * row per phrase, then an ad row last. getItemViewType maps each item's runtime type to a view
 * type code, onCreateViewHolder builds the matching holder, and onBindViewHolder hands the item to
 * it. Phrase clicks are forwarded to the listener's onPhraseClick, while the info holder receives
 * the listener itself, since Listener extends DetailInfoViewHolder.Listener.
 */
package com.eldelin.expressions.presentation.details.views

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.details.uimodels.DetailInfoUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailPhraseUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailUiModel
import com.eldelin.expressions.presentation.shared.ads.AdMobUiModel
import com.eldelin.expressions.presentation.shared.ads.AdMobViewHolder
import com.eldelin.expressions.presentation.shared.recyclerview.views.PaddingViewHolder

import timber.log.Timber

class DetailAdapter(private val typefaces: Typefaces, private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener : DetailInfoViewHolder.Listener {
        fun onPhraseClick(uiModel: DetailPhraseUiModel)
    }

    /**
     * Holds info, phrases and ad together as Any, so each row's kind is recovered with type
     * checks; it stays empty, showing no rows, until bind is called.
     */
    private var dataItems = emptyList<Any>()

    fun bind(uiModel: DetailUiModel) {
        // With three phrases the list has five items: index 0 is the info, 1 to 3 the phrases, 4
        // the ad.
        dataItems = mutableListOf<Any>().apply {
            add(uiModel.topicInfo)
            addAll(uiModel.phrases)
            add(uiModel.advertising)
        }.toList()
        // Every row is rebound, because the list is replaced whole with no diff.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_INFO -> DetailInfoViewHolder(parent, typefaces, listener)
            TYPE_PHRASE -> DetailPhraseViewHolder(parent, typefaces) { listener.onPhraseClick(it) }
            TYPE_AD_MOB -> AdMobViewHolder(parent)
            TYPE_PADDING -> PaddingViewHolder(parent, R.dimen.margin)
            else -> PaddingViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Padding holders match no branch and are left unbound, as is any holder whose item is of
        // a different type.
        val dataItem = dataItems[position]
        if (holder is DetailPhraseViewHolder && dataItem is DetailPhraseUiModel) {
            holder.bind(dataItem)
        } else if (holder is DetailInfoViewHolder && dataItem is DetailInfoUiModel) {
            holder.bind(dataItem)
        } else if (holder is AdMobViewHolder && dataItem is AdMobUiModel) {
            // an ad that is already loading or loaded is not requested again
            if (!(holder.adLoading || holder.adLoaded)) {
                holder.bind(dataItem)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val dataItem = dataItems[position]
        return when (dataItem) {
            is DetailPhraseUiModel -> TYPE_PHRASE
            is DetailInfoUiModel -> TYPE_INFO
            is AdMobUiModel -> TYPE_AD_MOB
            else -> {
                // Any other item is logged as an error and shown as a padding row instead of
                // failing.
                Timber.e(IllegalArgumentException("unknown viewType at $position ${dataItems[position]}")); TYPE_PADDING
            }
        }
    }

    override fun getItemCount(): Int {
        return dataItems.size
    }

    companion object {
        /**
         * Padding is 0, the code unknown items fall back to; onCreateViewHolder also turns any
         * unlisted code into a padding row, but without the margin dimension.
         */
        const val TYPE_PADDING = 0
        const val TYPE_INFO = 1
        const val TYPE_PHRASE = 2
        const val TYPE_AD_MOB = 3
    }

}
