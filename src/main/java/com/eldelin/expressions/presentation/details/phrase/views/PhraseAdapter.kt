/*
 * Adapter that shows the transformer's row models followed by one extra padding row.
 * getItemViewType maps each model class to a view type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder casts the model at the same position back before binding it. One
 * listener serves both the pronunciation header holder and the sentence rows.
 */
package com.eldelin.expressions.presentation.details.phrase.views

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.details.phrase.uimodels.HeaderUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.PhraseItemUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.PronunciationHeaderUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.PronunciationUiModel
import com.eldelin.expressions.presentation.shared.recyclerview.views.PaddingViewHolder

class PhraseAdapter(
    private val uiModels: List<PhraseItemUiModel>,
    private val typefaces: Typefaces,
    private val listener: IListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Extends the header holder's listener, so one object handles both header events and taps to
     * pronounce a sentence.
     */
    interface IListener: PronunciationHeaderViewHolder.OnListener {

        fun onPronounce(uiModel: PronunciationUiModel)
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_PRONUNCIATION_HEADER = 1
        const val TYPE_PRONUNCIATION = 2
        const val TYPE_PADDING = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_HEADER -> {
                return HeaderViewHolder(parent, typefaces)
            }
            TYPE_PRONUNCIATION_HEADER -> {
                return PronunciationHeaderViewHolder(parent, typefaces, listener)
            }
            TYPE_PRONUNCIATION -> {
                // The bound reference forwards each row's pronounce tap to the shared listener.
                return PronunciationViewHolder(parent, listener::onPronounce)
            }
            // The trailing row gets the footer padding; unknown types get the default padding.
            TYPE_PADDING -> {
                return PaddingViewHolder(parent, PaddingViewHolder.FOOTER_PADDING)
            }
            else -> {
                return PaddingViewHolder(parent)
            }
        }
    }

    /**
     * Padding holders match none of the branches, so the trailing row binds nothing. A model whose
     * class does not match its holder is skipped by the safe casts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                (uiModels[position] as? HeaderUiModel)?.let { holder.bind(it) }
            }
            is PronunciationHeaderViewHolder -> {
                (uiModels[position] as? PronunciationHeaderUiModel)?.let { holder.bind(it) }
            }
            is PronunciationViewHolder -> {
                holder.bind(uiModels[position] as? PronunciationUiModel)
            }
        }
    }

    /**
     * With three models, positions 0 to 2 take their type from the model class, and position 3 is
     * the padding row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= uiModels.size) {
            TYPE_PADDING
        } else {
            when (uiModels[position]) {
                is HeaderUiModel -> TYPE_HEADER
                is PronunciationHeaderUiModel -> TYPE_PRONUNCIATION_HEADER
                is PronunciationUiModel -> TYPE_PRONUNCIATION
                else -> TYPE_HEADER
            }
        }
    }

    /**
     * The extra count is the footer padding row after the last model.
     */
    override fun getItemCount(): Int {
        return uiModels.size + 1
    }
}
