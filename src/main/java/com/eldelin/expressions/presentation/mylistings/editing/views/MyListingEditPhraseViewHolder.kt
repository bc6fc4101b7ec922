/*
 * Inflates a phrase row holding title and description input layouts, a section title and a remove
 * button. Each view is looked up lazily on first access. bind keeps the model so the adapter's
 * remove handler can report it, and passes the title and description to InputViewHolder wrappers.
 * Implementing MovableItemViewHolder marks this row type with that interface.
 */
package com.eldelin.expressions.presentation.mylistings.editing.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.mylistings.editing.inputview.InputViewHolder
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseUiModel

class MyListingEditPhraseViewHolder(parent: ViewGroup, private val mTypefaces: Typefaces) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mylistings_edit_item_phrase, parent, false)), MovableItemViewHolder {

    private val mTitleInputLayout by lazy { itemView.findViewById<TextInputLayout>(R.id.titleInputLayout) }
    private val mDescriptionInputLayout by lazy { itemView.findViewById<TextInputLayout>(R.id.descriptionInputLayout) }
    private val mSectionTitle by lazy { itemView.findViewById<TextView>(R.id.sectionTitle) }

    /**
     * Each wrapper is built on first bind around its input layout, with null as its second
     * argument.
     */
    private val mTitleViewHolder by lazy { InputViewHolder(mTitleInputLayout, null) }
    private val mDescriptionViewHolder by lazy { InputViewHolder(mDescriptionInputLayout, null) }

    /**
     * Null until the first bind; the adapter skips remove clicks while it is null.
     */
    var uiModel: MyListingEditPhraseUiModel? = null
    /**
     * Public so the adapter can attach the remove click listener when it creates the holder.
     */
    val mRemoveButton by lazy { itemView.findViewById<Button>(R.id.btnRemove) }

    fun bind(uiModel: MyListingEditPhraseUiModel) {
        this.uiModel = uiModel
        mTitleViewHolder.bind(uiModel.title)
        mDescriptionViewHolder.bind(uiModel.description)
        // The adapter sets uiModel.order just before calling bind, so the header is read after the
        // order has been updated.
        mSectionTitle.text = uiModel.getHeader()
        mRemoveButton.text = uiModel.removeButtonTitle
    }

}
