/*
 * Row shown when there are no favorites: it inflates the empty-state layout and fills its title
 * and message from a FavoriteEmptyUiModel.
 */
package com.eldelin.expressions.presentation.favorites.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.favorites.uimodels.FavoriteEmptyUiModel

class FavoriteEmptyViewHolder(parent: ViewGroup, typefaces: Typefaces) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(R.layout.favorite_empty_item, parent, false)
) {

  /**
   * The title font is set once, when the holder is created, because bind changes only the texts.
   */
  init {
    itemView.findViewById<TextView>(R.id.noFavoriteTitle).typeface = typefaces.medium
  }

  fun bind(uiModel: FavoriteEmptyUiModel) {
    itemView.findViewById<TextView>(R.id.noFavoriteTitle).text = uiModel.title
    itemView.findViewById<TextView>(R.id.noFavoriteMessage).text = uiModel.message
  }
}
