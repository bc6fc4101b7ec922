/*
 * Pairs per-post and statistics change streams, each a Flowable of ids, with matching notify
 * calls.
 */
package com.eldelin.expressions.domain.socials

import io.reactivex.Flowable

interface SocialMetadataRepository {
    fun registerPostChanged(postId: Long): Flowable<Long>
    fun notifyChanged(postId: Long)

    fun registerStatisticChanged(): Flowable<Long>
    fun notifyStatisticChanged()
}
