/*
 * Inflates the topic editing row for a RecyclerView and passes a topic UI model's title and
 * description to two InputViewHolder wrappers around the row's text input layouts.
 */
package com.eldelin.expressions.presentation.mylistings.editing.views

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.eldelin.expressions.R
import com.eldelin.expressions.presentation.mylistings.editing.inputview.InputViewHolder
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditTopicUiModel

/**
 * The row is inflated with attachToRoot false because RecyclerView attaches item views itself.
 */
class MyListingEditTopicViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.mylistings_edit_item_topic,
        parent,
        false
    )
) {

    private val mTitleInputLayout by lazy { itemView.findViewById<TextInputLayout>(R.id.titleInputLayout) }
    private val mDescriptionInputLayout by lazy { itemView.findViewById<TextInputLayout>(R.id.descriptionInputLayout) }
    /**
     * Wrappers and view lookups are created lazily on the first bind, then reused on every later
     * rebind of this holder.
     */
    private val mTitleViewHolder by lazy { InputViewHolder(mTitleInputLayout, null) }
    private val mDescriptionViewHolder by lazy { InputViewHolder(mDescriptionInputLayout, null) }

    /**
     * Each call rebinds both fields, sending title and description to their matching wrappers.
     */
    fun bind(uiModel: MyListingEditTopicUiModel) {
        mTitleViewHolder.bind(uiModel.title)
        mDescriptionViewHolder.bind(uiModel.description)
    }
}
