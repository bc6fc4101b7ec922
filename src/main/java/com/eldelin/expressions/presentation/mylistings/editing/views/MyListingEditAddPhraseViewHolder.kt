/*
 * Inflates the add-phrase row and, on bind, shows the model's label in the medium typeface. It
 * adds no click handling of its own; MyListingEditAdapter sets the item click listener when it
 * creates this holder.
 */
package com.eldelin.expressions.presentation.mylistings.editing.views

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditAddPhraseUiModel

import kotlinx.android.synthetic.main.mylistings_edit_item_add_phrase.view.addPhraseTitle

class MyListingEditAddPhraseViewHolder(parent: ViewGroup, private val typefaces: Typefaces) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mylistings_edit_item_add_phrase, parent, false)) {

    fun bind(uiModel: MyListingEditAddPhraseUiModel) {
        // addPhraseTitle is reached through the Kotlin Android synthetic view accessors for this
        // layout.
        itemView.addPhraseTitle.text = uiModel.label
        itemView.addPhraseTitle.typeface = typefaces.medium
    }

}
