/*
 * Deletes a post through SocialRepository and, only once deletion completes, signals observers
 * through SocialMetadataRepository.
 */
package com.eldelin.expressions.domain.socials.comments

import com.eldelin.expressions.domain.socials.SocialMetadataRepository
import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.socials.models.SocialPost
import io.reactivex.Completable
import javax.inject.Inject

class DeleteCommentUsecase @Inject constructor(
        private val socialRepository: SocialRepository,
        private val metadataRepository: SocialMetadataRepository) {

    fun deleteComment(model: SocialPost): Completable =
            socialRepository.deletePost(model.id)
                    .doOnComplete { notifyChanged(model) }

    private fun notifyChanged(model: SocialPost) {
        // A post with no parentId notifies no post stream.
        model.parentId?.also { metadataRepository.notifyChanged(it) }
        // Only topic-type posts trigger the statistics stream.
        if (model.postType == SocialPost.Type_Topic) metadataRepository.notifyStatisticChanged()
    }
}
