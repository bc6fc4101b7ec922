/*
 * Maps one domain SocialPost into the display model of a comment. Its age is formatted through
 * DataFormatService and its reply and like counts through SocialUtil.
 */
package com.eldelin.expressions.presentation.socials.transformers

import com.eldelin.expressions.domain.services.DataFormatService
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.presentation.socials.SocialUtil
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentUiModel

import javax.inject.Inject

class SocialCommentTransformerImpl @Inject constructor(
    private val dataFormatService: DataFormatService
) :
    SocialCommentTransformer {

    override fun transform(post: SocialPost): SocialCommentUiModel {
        // A missing user name falls back to "Unknown". Posts of type SocialPost.Type_Reply are
        // marked not replyable, so a reply cannot be answered. The source post is kept as model.
        return SocialCommentUiModel(
            id = post.id,
            username = post.user.name ?: "Unknown",
            photoUrl = post.user.photoUrl,
            comment = post.content,
            dateTime = dataFormatService.formatTimePassed(post.dateCreated),
            reply = if (post.commentCount > 0) {
                // Only a positive count gets a label: commentCount 3 is formatted by SocialUtil,
                // while 0 leaves reply null.
                SocialUtil.formatComment(post.commentCount)
            } else {
                null
            },
            like = if (post.likeCount > 0) {
                // Like count follows the same rule, so a likeCount of 0 or below gives null.
                SocialUtil.formatLike(post.likeCount)
            } else {
                null
            },
            isLiked = post.isLiked,
            isEditable = post.isEditable,
            isReplyable = post.postType != SocialPost.Type_Reply,
            model = post
        )
    }
}
