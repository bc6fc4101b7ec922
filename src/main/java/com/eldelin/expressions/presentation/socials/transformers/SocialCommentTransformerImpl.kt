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

    /**
     * Zero or negative counts become null so the row can hide the label instead of showing zero; a
     * missing user name falls back to "Unknown".
     */
    override fun transform(post: SocialPost): SocialCommentUiModel {
        return SocialCommentUiModel(
            id = post.id,
            userName = post.user.name ?: "Unknown",
            userImageUrl = post.user.photoUrl,
            content = post.content,
            elapsedTime = dataFormatService.formatTimePassed(post.dateCreated),
            commentCount = if (post.commentCount > 0) {
                SocialUtil.formatComment(post.commentCount)
            } else {
                null
            },
            likeCount = if (post.likeCount > 0) {
                SocialUtil.formatLike(post.likeCount)
            } else {
                null
            },
            isLiked = post.isLiked,
            isEditable = post.isEditable,
            isPending = false,
            post = post
        )
    }
}
