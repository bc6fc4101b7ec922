/*
 * Removes a like through the social repository and, only after the Single succeeds, signals the
 * change to the metadata repository. It notifies the post's id and its parent id when that is not
 * null, and notifies statistics for topics. An error passes through with no signal sent.
 */
package com.eldelin.expressions.domain.socials.likes

import com.eldelin.expressions.domain.socials.SocialMetadataRepository
import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.socials.models.SocialPost

import io.reactivex.Single

import javax.inject.Inject

class DeleteLikeUsecase @Inject constructor(
    private val repository: SocialRepository,
    private val metadataRepository: SocialMetadataRepository,
) {

    fun unlike(postId: Long): Single<SocialPost> {
        return repository.unlike(postId)
            .doOnSuccess(this::notifyDataChanged)
    }

    private fun notifyDataChanged(post: SocialPost) {
        metadataRepository.notifyChanged(post.id)
        post.parentId?.let { metadataRepository.notifyChanged(it) }

        if (post.postType == SocialPost.Type_Topic)
            metadataRepository.notifyStatisticChanged()
    }
}
