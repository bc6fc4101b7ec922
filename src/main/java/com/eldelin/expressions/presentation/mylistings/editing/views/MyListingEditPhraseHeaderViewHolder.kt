/*
 * Inflates the phrase section header row and shows the model's label in the medium typeface. The
 * title view is found on first use and reused, so each recycled bind only resets the typeface and
 * text.
 */
package com.eldelin.expressions.presentation.mylistings.editing.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseHeaderUiModel

class MyListingEditPhraseHeaderViewHolder(parent: ViewGroup, private val typefaces: Typefaces) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mylistings_edit_item_phrase_header, parent, false)) {

    /**
     * Looked up lazily on first bind and cached for the holder's life.
     */
    private val mTitle by lazy { itemView.findViewById<TextView>(R.id.titleText) }

    /**
     * The typeface is reapplied on every bind, not once at creation, because the title view is
     * only looked up lazily.
     */
    fun bind(uiModel: MyListingEditPhraseHeaderUiModel) {
        mTitle.typeface = typefaces.medium
        mTitle.text = uiModel.label
    }

}
