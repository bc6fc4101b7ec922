/*
 * Shows the topic header row of the detail list, with its title, intro, favorite icon, like state
 * and like and reply counts, and turns taps on its controls into Listener calls. The view
 * references are looked up once when the holder is built, and bind fills them from a
 * DetailInfoUiModel. Each click handler passes the last bound model together with the holder's
 * current adapter position, and does nothing until a model has been bound.
 */
package com.eldelin.expressions.presentation.details.views

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.details.uimodels.DetailInfoUiModel
import com.eldelin.expressions.presentation.shared.recyclerview.views.RecyclerViewHolder

class DetailInfoViewHolder(parent: ViewGroup, typefaces: Typefaces, private val listener: Listener) : RecyclerViewHolder(parent, R.layout.detail_info_item) {

    interface Listener {
        fun onReply(position: Int, uiModel: DetailInfoUiModel)
        fun onToggleLike(position: Int, uiModel: DetailInfoUiModel)
        fun onViewLikes(position: Int, uiModel: DetailInfoUiModel)
        fun onToggleFavorite(position: Int, uiModel: DetailInfoUiModel)
    }

    private val infoTitle: TextView = itemView.findViewById(R.id.infoTitle)
    private val introText: TextView = itemView.findViewById(R.id.introText)
    private val replyButton: ImageButton = itemView.findViewById(R.id.replyButton)
    private val replyCountButton: TextView = itemView.findViewById(R.id.replyCountButton)
    private val likeButton: ImageButton = itemView.findViewById(R.id.likeButton)
    private val likeCountButton: TextView = itemView.findViewById(R.id.likeCountButton)
    private val favoriteView: ImageView = itemView.findViewById(R.id.favoriteView)

    /**
     * Null until bind finishes; the click handlers read it, so while it is null every tap is a
     * no-op.
     */
    private var uiModel: DetailInfoUiModel? = null

    init {
        infoTitle.setTypeface(typefaces.medium)
        // The reply icon and the reply count both lead to onReply, whereas the like icon calls
        // onToggleLike and the like count calls onViewLikes.
        replyButton.setOnClickListener { onReply() }
        replyCountButton.setOnClickListener { onReply() }
        likeButton.setOnClickListener { onToggleLike() }
        likeCountButton.setOnClickListener { onViewLikes() }
        favoriteView.setOnClickListener { onToggleFavorite() }
    }

    fun bind(uiModel: DetailInfoUiModel?) {
        // Cleared first, so binding null leaves the previous texts on screen but with all taps
        // ignored.
        this.uiModel = null
        if (uiModel != null) {
            infoTitle.text = uiModel.title
            introText.text = uiModel.intro
            bindFavorite(uiModel.isFavorite)
            likeButton.isSelected = uiModel.isLike
            likeCountButton.setTextAndVisibility(uiModel.likeCountTitle)
            replyCountButton.setTextAndVisibility(uiModel.replyCountTitle)
        }
        this.uiModel = uiModel
    }

    private fun bindFavorite(isFavorite: Boolean) {
        favoriteView.setImageResource(when (isFavorite) {
            true -> R.drawable.ic_favorite_on
            false -> R.drawable.ic_favorite_off
        })
    }

    private fun onToggleFavorite() {
        // adapterPosition is read at tap time, so it reflects where the holder sits now rather
        // than where it was bound.
        uiModel?.let { listener.onToggleFavorite(adapterPosition, it) }
    }

    private fun onReply() {
        uiModel?.let { listener.onReply(adapterPosition, it) }
    }

    private fun onToggleLike() {
        uiModel?.let { listener.onToggleLike(adapterPosition, it) }
    }

    private fun onViewLikes() {
        uiModel?.let { listener.onViewLikes(adapterPosition, it) }
    }

}
