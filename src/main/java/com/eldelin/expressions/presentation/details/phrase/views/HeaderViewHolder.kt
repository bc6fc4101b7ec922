/*
 * View holder that inflates the phrase header layout without attaching it, leaving that to
 * RecyclerView, and fills in the title and description text.
 */
package com.eldelin.expressions.presentation.details.phrase.views

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.details.phrase.uimodels.HeaderUiModel

import kotlinx.android.synthetic.main.phrase_header_item.view.*

class HeaderViewHolder(
    parent: ViewGroup,
    typefaces: Typefaces
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.phrase_header_item, parent, false)
) {

    // The typeface is set once per holder, so later binds on a recycled holder only change the
    // text.
    init {
        itemView.titleText.typeface = typefaces.medium
    }

    fun bind(uiModel: HeaderUiModel) {
        itemView.titleText.text = uiModel.title
        itemView.descriptionText.text = uiModel.description
    }
}
