/*
 * Shows a topic card (title, intro, like and reply counts, favorite icon) and turns taps on its
 * views into Listener callbacks. bind stores the model and fills the views. Each click handler
 * then reads the stored model and, if there is one, passes it with the holder's adapter position
 * to the listener. Clicks that arrive before the first bind find no model and do nothing. The
 * title typeface is set once at construction because it does not depend on the model.
 */
package com.eldelin.expressions.presentation.shared.expressions.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel
import com.eldelin.expressions.presentation.shared.recyclerview.views.RecyclerViewHolder

class TopicCardViewHolder(
    parent: ViewGroup,
    typefaces: Typefaces,
    private val listener: Listener
) : RecyclerViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.expressions_list_item, parent, false)
) {

    /**
     * Callbacks for the card's tap targets. onItemClicked has an empty default body, so
     * implementers only have to supply the four social actions.
     */
    interface Listener {
        fun onItemClicked(position: Int, uiModel: TopicCardUiModel) {}
        fun onReply(position: Int, uiModel: TopicCardUiModel)
        fun onToggleLike(position: Int, uiModel: TopicCardUiModel)
        fun onViewLikes(position: Int, uiModel: TopicCardUiModel)
        fun onToggleFavorite(position: Int, uiModel: TopicCardUiModel)
    }

    private val replyButton                   = itemView.findViewById<ImageButton>(R.id.replyButton)
    private val replyCountButton              = itemView.findViewById<TextView>(R.id.replyCountButton)
    private val likeButton                    = itemView.findViewById<ImageButton>(R.id.likeButton)
    private val likeCountButton               = itemView.findViewById<TextView>(R.id.likeCountButton)
    private val imgFavorite                   = itemView.findViewById<ImageView>(R.id.imgFavorite)
    private val socialArea                    = itemView.findViewById<View>(R.id.socialArea)
    private val expressionTitle               = itemView.findViewById<TextView>(R.id.expressionTitle)
    private val expressionDefinition          = itemView.findViewById<TextView>(R.id.expressionDefinition)

    /**
     * Last bound model. It stays null until bind runs, and every click handler checks it before
     * calling the listener.
     */
    var uiModel: TopicCardUiModel? = null

    init {
        itemView.setOnClickListener { uiModel?.let { listener.onItemClicked(adapterPosition, it) } }
        // The reply icon and its count both lead to the same reply callback.
        replyButton.setOnClickListener { onReply() }
        replyCountButton.setOnClickListener { onReply() }
        likeButton.setOnClickListener { onToggleLike() }
        // Tapping the like icon toggles the like, while tapping the like count opens the likes
        // list instead.
        likeCountButton.setOnClickListener { onViewLikes() }
        // The empty listener makes the social area clickable, so taps between its buttons are
        // consumed here and never reach the item-click handler on itemView.
        socialArea.setOnClickListener { }
        imgFavorite.setOnClickListener { onToggleFavorite() }

        expressionTitle.typeface = typefaces.medium
    }

    fun bind(uiModel: TopicCardUiModel) {
        this.uiModel = uiModel

        expressionTitle.text = uiModel.title
        expressionDefinition.text = uiModel.intro
        // The selected state follows isLike on every rebind, so a recycled card does not keep the
        // previous item's like state.
        likeButton.isSelected = uiModel.isLike

        likeCountButton.setTextAndVisibility(uiModel.likeCountTitle)
        replyCountButton.setTextAndVisibility(uiModel.replyCountTitle)

        bindFavorite(isFavorite = uiModel.isFavorite)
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

    private fun onToggleFavorite() {
        uiModel?.let { listener.onToggleFavorite(adapterPosition, it) }
    }

    private fun bindFavorite(isFavorite: Boolean) {
        // Both branches set an image, so a recycled holder never keeps the previous item's
        // favorite icon.
        imgFavorite.setImageResource(if (isFavorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off)
    }
}
