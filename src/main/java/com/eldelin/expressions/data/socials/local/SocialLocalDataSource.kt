/*
 * Contract for locally cached social data, where reads return RxJava Maybe (at most one value) or
 * Observable streams and writes return nothing.
 */
package com.eldelin.expressions.data.socials.local

import com.eldelin.expressions.data.socials.local.models.SocialStore
import com.eldelin.expressions.data.socials.remote.models.SocialCommentsResponse
import com.eldelin.expressions.data.socials.remote.models.SocialStatisticsResponse
import com.eldelin.expressions.domain.socials.models.SocialPost

import io.reactivex.Maybe
import io.reactivex.Observable

interface SocialLocalDataSource {

    fun get(postId: Long): Maybe<SocialStore>
    fun getStatistics(): Maybe<SocialStatisticsResponse>
    /**
     * An Observable, so it may emit several SocialStore values.
     */
    fun getComments(postId: Long): Observable<SocialStore>

    fun store(item: SocialPost)
    /**
     * store is overloaded for a post, a SocialStore, and comments given either as a response or a
     * post list.
     */
    fun store(item: SocialStore)
    fun storeStatistics(response: SocialStatisticsResponse)
    fun store(socialId: Long, comments: SocialCommentsResponse)
    fun store(socialId: Long, comments: List<SocialPost>)

    /**
     * remove drops one socialId, while clear takes no key.
     */
    fun remove(socialId: Long)
    fun clear()
}
