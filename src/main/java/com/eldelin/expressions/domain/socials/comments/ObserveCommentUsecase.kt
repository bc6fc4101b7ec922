/*
 * Returns the change stream for one post id, the id that the post, edit and delete comment use
 * cases notify.
 */
package com.eldelin.expressions.domain.socials.comments

import com.eldelin.expressions.domain.socials.SocialMetadataRepository
import io.reactivex.Flowable
import javax.inject.Inject

class ObserveCommentUsecase @Inject constructor(
        private val metadataRepository: SocialMetadataRepository) {

    fun observeComment(postId: Long): Flowable<Long> =
            metadataRepository.registerPostChanged(postId)
}
