/*
 * Reads statistics from the social repository and blocks the caller, falling back to defaults
 * instead of throwing. sync fetches fresh statistics without blocking.
 */
package com.eldelin.expressions.domain.socials.statistics

import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.socials.models.SocialStatistic

import io.reactivex.Single

import javax.inject.Inject

class GetStatisticUsecase @Inject constructor(private val socialRepository: SocialRepository) {

    fun get(socialId: Long): SocialStatistic {
        // Fallback for any failure: zero likes, zero comments, not liked.
        val default = object : SocialStatistic {
            override val id: Long = socialId
            override var like: Long = 0
            override var comment: Long = 0
            override var isLiked: Boolean = false
        }
        // If the map lacks socialId, getValue throws. onErrorComplete turns that error, and any
        // repository error, into an empty Maybe, so blockingGet returns the default.
        return socialRepository.getStatistics()
            .map { it.getValue(socialId) }
            .toMaybe()
            .onErrorComplete()
            .blockingGet(default)
    }

    /**
     * Blocks, and returns an empty map on error instead of throwing.
     */
    fun get(): Map<Long, SocialStatistic> {
        return socialRepository.getStatistics()
            .toMaybe()
            .onErrorComplete()
            .blockingGet(emptyMap())
    }

    fun sync(): Single<Map<Long, SocialStatistic>> {
        return socialRepository.fetchStatistics()
    }
}
