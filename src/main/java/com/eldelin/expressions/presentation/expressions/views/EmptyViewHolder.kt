/*
 * Row shown for an EmptyState. It sets the typefaces of its two text views once when created, so
 * each bind only copies the state's title and message into them.
 */
package com.eldelin.expressions.presentation.expressions.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.expressions.uimodels.EmptyState

class EmptyViewHolder(
  parent: ViewGroup,
  typefaces: Typefaces
) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(R.layout.expressions_list_empty_item, parent, false)
) {

  private val title by lazy { itemView.findViewById<TextView>(R.id.txtTitle) }
  private val message by lazy { itemView.findViewById<TextView>(R.id.txtMessage) }

  /**
   * Touching the lazy views here resolves both lookups when the holder is created.
   */
  init {
    title.typeface = typefaces.medium
    message.typeface = typefaces.regular
  }

  fun bind(state: EmptyState) {
    title.text = state.title
    message.text = state.message
  }
}
