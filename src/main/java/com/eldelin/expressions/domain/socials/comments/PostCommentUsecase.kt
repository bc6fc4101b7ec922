/*
 * Adds a comment under a parent post and, only on success, notifies the parent id carried by the
 * returned post.
 */
package com.eldelin.expressions.domain.socials.comments

import com.eldelin.expressions.domain.socials.SocialMetadataRepository
import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.socials.models.SocialPost
import io.reactivex.Single
import javax.inject.Inject

class PostCommentUsecase @Inject constructor(
        private val repository: SocialRepository,
        private val metadataRepository: SocialMetadataRepository) {

    fun postComment(parentId: Long, comment: String): Single<SocialPost> =
            repository.addComment(parentId, comment)
                    .doOnSuccess(this::notifyPostChange)

    private fun notifyPostChange(post: SocialPost) {
        // The id notified comes from the returned post, not the parentId argument; when it is null
        // nothing is notified.
        post.parentId?.also {
            metadataRepository.notifyChanged(it)
        }
    }
}
