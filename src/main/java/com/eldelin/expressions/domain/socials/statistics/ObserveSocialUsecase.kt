package com.eldelin.expressions.domain.socials.statistics

import com.eldelin.expressions.domain.socials.SocialMetadataRepository

import io.reactivex.Flowable

import javax.inject.Inject

class ObserveSocialUsecase @Inject constructor(
    private val metadataRepository: SocialMetadataRepository
) {

    /**
     * Emits a post's change signals from the metadata repository and drops consecutive repeats.
     * postId defaults to 0 when the caller passes none.
     */
    fun observe(postId: Long = 0): Flowable<Long> {
        return metadataRepository.registerPostChanged(postId).distinctUntilChanged()
    }
}
