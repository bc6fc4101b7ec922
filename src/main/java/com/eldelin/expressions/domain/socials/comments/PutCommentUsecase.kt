/*
 * Edits a comment's text and, once the repository returns the updated post, notifies that post's
 * stream and its parent's; statistics are not notified.
 */
package com.eldelin.expressions.domain.socials.comments

import com.eldelin.expressions.domain.socials.SocialMetadataRepository
import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.socials.models.SocialPost
import io.reactivex.Single
import javax.inject.Inject

class PutCommentUsecase @Inject constructor(
        private val socialRepository: SocialRepository,
        private val socialMetadataRepository: SocialMetadataRepository) {

    /**
     * The edited post's own id is notified, and its parent as posting or deleting notifies it.
     */
    fun editComment(commentId: Long, comment: String): Single<SocialPost> =
        socialRepository.editPost(commentId, comment)
                .doOnSuccess(this::notifyPostChange)

    private fun notifyPostChange(post: SocialPost) {
        // The post's own id is notified first; a post with no parentId gets only this one.
        socialMetadataRepository.notifyChanged(post.id)
        post.parentId?.also { socialMetadataRepository.notifyChanged(it) }
    }

}
