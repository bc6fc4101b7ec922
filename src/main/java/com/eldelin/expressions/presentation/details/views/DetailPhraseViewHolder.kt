/*
 * Shows one phrase row with its position text, phrase and description, and reports a tap anywhere
 * on the row through the onItemClick callback, passing the bound model.
 */
package com.eldelin.expressions.presentation.details.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.details.uimodels.DetailPhraseUiModel

class DetailPhraseViewHolder(parent: ViewGroup, typefaces: Typefaces, private val onItemClick: (DetailPhraseUiModel) -> Unit) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.detail_phrase_item, parent, false)
) {

    private val indexText: TextView = itemView.findViewById(R.id.indexText)
    private val valueText: TextView = itemView.findViewById(R.id.valueText)
    private val descriptionText: TextView = itemView.findViewById(R.id.descriptionText)

    private var uiModel: DetailPhraseUiModel? = null

    init {
        // A tap before any model is bound, or after null was bound, is ignored.
        itemView.setOnClickListener { uiModel?.let { onItemClick.invoke(it) } }
        valueText.setTypeface(typefaces.medium)
        indexText.setTypeface(typefaces.medium)
    }

    fun bind(uiModel: DetailPhraseUiModel?) {
        // Cleared first, so binding null keeps the old texts on screen but disables the row's
        // click.
        this.uiModel = null
        if (uiModel != null) {
            indexText.text = uiModel.positionText
            valueText.text = uiModel.phrase
            descriptionText.text = uiModel.description
        }
        this.uiModel = uiModel
    }
}
