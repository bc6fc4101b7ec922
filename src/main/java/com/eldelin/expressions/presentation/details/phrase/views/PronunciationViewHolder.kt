/*
 * Shows one pronunciation sentence as a list row and passes the bound model to a click callback.
 * The click listener is set once in init and reads the model that bind last stored, so clicks
 * before binding, or after binding null, do nothing.
 */
package com.eldelin.expressions.presentation.details.phrase.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.presentation.details.phrase.uimodels.PronunciationUiModel

class PronunciationViewHolder(
    parent: ViewGroup,
    private val onItemClick: (PronunciationUiModel) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.phrase_pronunciation_item, parent, false)
) {

    private var uiModel: PronunciationUiModel? = null

    init {
        itemView.setOnClickListener { uiModel?.let(onItemClick) }
    }

    fun bind(uiModel: PronunciationUiModel?) {
        this.uiModel = uiModel
        val model = uiModel ?: return
        val textView = itemView.findViewById<TextView>(R.id.phraseTitle)
        textView.text = model.sentence
    }
}
