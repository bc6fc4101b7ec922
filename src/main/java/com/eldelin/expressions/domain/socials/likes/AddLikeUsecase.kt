/*
 * Likes a post through the social repository and, only when that call succeeds, tells the metadata
 * repository that the post changed. Its parent is notified too if it has one, and statistics are
 * flagged as changed when the post is a topic.
 */
package com.eldelin.expressions.domain.socials.likes

import com.eldelin.expressions.domain.socials.SocialMetadataRepository
import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.socials.models.SocialPost

import io.reactivex.Single

import javax.inject.Inject

class AddLikeUsecase @Inject constructor(
    private val repository: SocialRepository,
    private val metadataRepository: SocialMetadataRepository,
) {

    fun like(postId: Long): Single<SocialPost> {
        return repository.like(postId)
            .doOnSuccess(this::notifyDataChanged)
    }

    private fun notifyDataChanged(post: SocialPost) {
        metadataRepository.notifyChanged(post.id)
        post.parentId?.let { metadataRepository.notifyChanged(it) }

        // Only topic posts trigger a statistics change signal. Comments, replies and other types
        // update just their own ids.
        if (post.postType == SocialPost.Type_Topic)
            metadataRepository.notifyStatisticChanged()
    }
}
