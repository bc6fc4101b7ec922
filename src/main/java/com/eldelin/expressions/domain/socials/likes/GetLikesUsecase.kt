/*
 * Fetches one page of a post's likes by passing skip and take unchanged to the social repository.
 * This class does no checking or caching of its own.
 */
package com.eldelin.expressions.domain.socials.likes

import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.socials.models.SocialLike

import io.reactivex.Single

import javax.inject.Inject

class GetLikesUsecase @Inject constructor(
    private val repository: SocialRepository
) {

    fun getLikes(postId: Long, skip: Int, take: Int): Single<List<SocialLike>> {
        return repository.getLikes(postId, skip, take)
    }
}
