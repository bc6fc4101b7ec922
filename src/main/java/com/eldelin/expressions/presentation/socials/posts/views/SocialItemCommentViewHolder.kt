/*
 * Shows one social comment in a list row and passes the user's taps on to an optional Listener.
 * bind stores the model and fills the views from it. The click handlers set up at construction
 * read that stored model, so taps made before the first bind reach no listener. The options popup
 * is built fresh on each tap and sends edit or delete to the listener.
 */
package com.eldelin.expressions.presentation.socials.posts.views

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu

import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.shared.recyclerview.views.RecyclerViewHolder
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentUiModel
import com.eldelin.expressions.services.android.AndroidUtil
import com.eldelin.expressions.services.imageloader.ImageLoader

/**
 * The row is inflated from social_comment_item. A null listener means that every tap is ignored.
 */
class SocialItemCommentViewHolder(parent: ViewGroup,
                                  private val mImageLoader: ImageLoader,
                                  private val mTypefaces: Typefaces,
                                  private val mListener: Listener?)
    : RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.social_comment_item, parent, false))
{

    /**
     * Each callback receives the model that was most recently bound to this row.
     */
    interface Listener {
        fun onToggleLike(uiModel: SocialCommentUiModel)
        fun onViewLikes(uiModel: SocialCommentUiModel)
        fun onReply(uiModel: SocialCommentUiModel)
        fun onViewReplies(uiModel: SocialCommentUiModel)
        fun onEdit(uiModel: SocialCommentUiModel)
        fun onDelete(uiModel: SocialCommentUiModel)
    }

    /**
     * Each view is looked up on first access and then reused for every later bind.
     */
    private val mAvatar by lazy { itemView.findViewById<ImageView>(R.id.avatar) }
    private val mUsername by lazy { itemView.findViewById<TextView>(R.id.username) }
    private val mTime by lazy { itemView.findViewById<TextView>(R.id.time) }
    private val mComment by lazy { itemView.findViewById<TextView>(R.id.comment) }
    private val mLikeButton by lazy { itemView.findViewById<ImageButton>(R.id.likeButton) }
    private val mLikeCount by lazy { itemView.findViewById<TextView>(R.id.likeCountButton) }
    private val mReplyButton by lazy { itemView.findViewById<ImageButton>(R.id.replyButton) }
    private val mReplyCount by lazy { itemView.findViewById<TextView>(R.id.replyCountButton) }
    private val mMoreOptionButton by lazy { itemView.findViewById<ImageView>(R.id.moreOptionButton) }
    private val mGuidelineEnd by lazy { itemView.findViewById<View>(R.id.end) }
    /**
     * Keeps initialize to a single run per holder.
     */
    private var mInitialized = false
    private var mUiModel : SocialCommentUiModel? = null

    /**
     * Handlers are attached once. The reply button and the reply count both lead to onReply. The
     * like button toggles the like, but the like count opens the list of likes.
     */
    init {
        itemView.findViewById<ImageButton>(R.id.replyButton).setOnClickListener { onReply() }
        itemView.findViewById<TextView>(R.id.replyCountButton).setOnClickListener { onReply() }
        itemView.findViewById<ImageButton>(R.id.likeButton).setOnClickListener { onToggleLike() }
        itemView.findViewById<TextView>(R.id.likeCountButton).setOnClickListener { onViewLikes() }
        itemView.findViewById<ImageView>(R.id.moreOptionButton).setOnClickListener { moreOptions() }
    }

    fun bind(uiModel : SocialCommentUiModel) {
        mUiModel = uiModel
        // The typeface does not depend on the model, so it is applied only on the first bind.
        if (!mInitialized) {
            mInitialized = true
            initialize()
        }
        mImageLoader.displayImage(mAvatar, uiModel.photoUrl)
        mUsername.text = uiModel.username
        mComment.text = uiModel.comment
        mTime.text = uiModel.dateTime
        // A null isLiked is shown as not liked.
        mLikeButton.isSelected = uiModel.isLiked ?: false
        // The like count can be tapped only when it has text. A null or empty value disables it.
        mLikeCount.isEnabled = !TextUtils.isEmpty(uiModel.like)
        mReplyCount.setTextAndVisibility(uiModel.reply)
        mLikeCount.setTextAndVisibility(uiModel.like)

        // These four views are set visible on every bind, whatever state they held before.
        mComment.visibility = View.VISIBLE
        mUsername.visibility = View.VISIBLE
        mTime.visibility = View.VISIBLE
        mLikeButton.visibility = View.VISIBLE

        // The == true check treats both null and false as not editable, so the button is removed
        // from the layout.
        mMoreOptionButton.visibility = if (uiModel.isEditable == true) View.VISIBLE else View.GONE
        val lp = mGuidelineEnd.layoutParams
        // The end guideline is 0dp wide when the options button shows and 16dp otherwise. For
        // example, a non-editable comment gets 16dp, converted to pixels for this context.
        lp.width = AndroidUtil.dpToPixel(itemView.context, if (uiModel.isEditable == true) 0 else 16)
        // INVISIBLE keeps the reply controls' space, so the layout does not shift the way it does
        // when the options button is GONE.
        mReplyButton.visibility = if (uiModel.isReplyable == true) View.VISIBLE else View.INVISIBLE
        mReplyCount.visibility = if (uiModel.isReplyable == true) View.VISIBLE else View.INVISIBLE
    }

    private fun initialize() {
        mUsername.typeface = mTypefaces.medium
    }

    /**
     * The model is copied to a local so the null check and the call use the same value.
     */
    fun onReply() {
        val uiModel = mUiModel
        if (uiModel != null) {
            mListener?.onReply(uiModel)
        }
    }

    fun onToggleLike() {
        val uiModel = mUiModel
        if (uiModel != null) {
            mListener?.onToggleLike(uiModel)
        }
    }

    fun onViewLikes() {
        val uiModel = mUiModel
        if (uiModel != null) {
            mListener?.onViewLikes(uiModel)
        }
    }

    /**
     * A new popup, anchored to the options button, is created on every tap.
     */
    fun moreOptions() {
        val popupMenu = PopupMenu(mMoreOptionButton.context, mMoreOptionButton)
        popupMenu.inflate(R.menu.social_comment_options)
        // Only the edit and delete items get new titles. Any other item keeps the title from the
        // menu resource.
        var i = 0
        while (i < popupMenu.menu.size()) {
            val menuItem = popupMenu.menu.getItem(i++)
            when (menuItem.itemId) {
                R.id.actionEdit -> menuItem.title = "Edit"
                R.id.actionDelete -> menuItem.title = "Delete"
            }
        }
        // The handler returns true only after it calls onEdit or onDelete. It returns false when
        // there is no listener, no bound model, or an unrecognised item.
        popupMenu.setOnMenuItemClickListener { item ->
            if (mListener != null && mUiModel != null) {
                when (item.itemId) {
                    R.id.actionEdit -> {
                        val uiModel = mUiModel
                        if (uiModel != null) {
                            mListener.onEdit(uiModel)
                            return@setOnMenuItemClickListener true
                        }
                    }
                    R.id.actionDelete -> {
                        val uiModel = mUiModel
                        if (uiModel != null) {
                            mListener.onDelete(uiModel)
                            return@setOnMenuItemClickListener true
                        }
                    }
                }
                return@setOnMenuItemClickListener false
            } else {
                return@setOnMenuItemClickListener false
            }
        }
        popupMenu.show()
    }

}
