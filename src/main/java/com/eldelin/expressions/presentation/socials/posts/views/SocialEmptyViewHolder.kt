/*
 * Row for a post with no comments: inflates its layout and sets its one text view to the bound
 * message.
 */
package com.eldelin.expressions.presentation.socials.posts.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.eldelin.expressions.R
import com.eldelin.expressions.presentation.shared.recyclerview.views.RecyclerViewHolder

class SocialEmptyViewHolder(parent: ViewGroup) : RecyclerViewHolder(
  LayoutInflater.from(parent.context).inflate(
    R.layout.social_no_comments_item, parent, false
  )
) {

  /**
   * Looked up on first bind and reused.
   */
  private val message: TextView by lazy {
    itemView.findViewById<TextView>(R.id.message)
  }

  fun bind(message: String?) {
    this.message.text = message
  }

}
