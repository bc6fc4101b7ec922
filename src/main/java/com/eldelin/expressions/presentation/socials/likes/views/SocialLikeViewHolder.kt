/*
 * Shows one like row from the social_like_item layout. It loads the avatar through the image
 * loader, puts the name in the medium typeface and shows the date text as given.
 */
package com.eldelin.expressions.presentation.socials.likes.views

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.shared.recyclerview.views.RecyclerViewHolder
import com.eldelin.expressions.presentation.shared.views.CircleImageView
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel
import com.eldelin.expressions.services.imageloader.ImageLoader

class SocialLikeViewHolder(
    parent: ViewGroup,
    private val imageLoader: ImageLoader,
    typefaces: Typefaces
) : RecyclerViewHolder(parent, R.layout.social_like_item) {

  /**
   * The view is looked up as a CircleImageView but held as a plain ImageView, which the loader
   * takes.
   */
  private val avatar: ImageView = itemView.findViewById<CircleImageView>(R.id.avatar)
  private val nameText: TextView = itemView.findViewById(R.id.name)
  private val dateTime: TextView = itemView.findViewById(R.id.dateTime)

  /**
   * The typeface is set once per holder, and recycled holders keep it across binds.
   */
  init {
    nameText.typeface = typefaces.medium
  }

  /**
   * A null model changes nothing, so the views keep whatever they last showed.
   */
  fun bind(uiModel: SocialLikeUiModel.DataItem.LikeItem?) {
    if (uiModel != null) {
      imageLoader.displayImage(avatar, uiModel.photoUrl)
      nameText.text = uiModel.userName
      dateTime.text = uiModel.dateTime
    }
  }
}
