/*
 * Social-post repository that sends writes and list queries to the remote source and keeps a local
 * cache of posts and statistics. Post-changing calls store the returned post locally only after
 * the remote call succeeds. Statistics can be read from the cache or refreshed from the remote,
 * which also refills the cache.
 */
package com.eldelin.expressions.data.socials

import com.eldelin.expressions.data.core.services.ApiUtil
import com.eldelin.expressions.data.socials.local.SocialLocalDataSource
import com.eldelin.expressions.data.socials.remote.SocialRemoteDataSource
import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.socials.models.SocialComments
import com.eldelin.expressions.domain.socials.models.SocialLike
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.domain.socials.models.SocialStatistic
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class SocialRepositoryImpl @Inject constructor(private val localData: SocialLocalDataSource, private val remoteData: SocialRemoteDataSource) : SocialRepository {
    override fun editPost(postId: Long, value: String): Single<SocialPost> {
        // Errors from the remote call skip the local store and reach the caller unchanged.
        return remoteData.editPost(postId, value).doOnSuccess {
            localData.store(it)
        }
    }

    override fun addComment(postId: Long, comment: String): Single<SocialPost> {
        // The comment goes through the remote addPost call, and the updated post it returns is
        // cached.
        return remoteData.addPost(postId, comment).doOnSuccess(localData::store)
    }

    override fun getStatistics(): Single<Map<Long, SocialStatistic>> {
        // The explicit Map type lets the HashMap default fit, so an empty local source gives an
        // empty map instead of an error.
        return localData.getStatistics().map<Map<Long, SocialStatistic>> { it.result }.toSingle(HashMap())
    }

    override fun fetchStatistics(): Single<Map<Long, SocialStatistic>> {
        // The whole response is stored before result is unwrapped, in the same shape getStatistics
        // later reads back.
        return remoteData.getStatistic().doOnSuccess(localData::storeStatistics).map { it.result }
    }

    override fun getComments(
        postId: Long,
        skip: Int,
        take: Int,
        filter: Map<String, Any>?
    ): Single<SocialComments> {
        // For example, {"page": 2} becomes "page" to "2".
        val params = HashMap<String, String>()
        // Filter values are flattened to query strings: Date values go through
        // ApiUtil.to8601UtcTime, anything else not a String uses toString(). A null filter sends
        // no extra parameters.
        filter?.forEach { (key, value) ->
            when (value) {
                is String -> params[key] = value
                is Date -> params[key] = ApiUtil.to8601UtcTime(value)
                else -> params[key] = value.toString()
            }
        }
        return remoteData.getComments(postId, skip, take, params)
            .map { it }
    }

    override fun getLikes(postId: Long, skip: Int, take: Int): Single<List<SocialLike>> {
        return remoteData.getLikes(postId, skip, take).map {
            // An empty page is turned into a NoSuchElementException error, so callers see the end
            // of the list as a failure, not as an empty list.
            if (it.isEmpty()) throw NoSuchElementException()
            it
        }
    }

    override fun like(postId: Long): Single<SocialPost> {
        return remoteData.like(postId).doOnSuccess(localData::store)
    }

    override fun unlike(postId: Long): Single<SocialPost> {
        return remoteData.unlike(postId).doOnSuccess(localData::store)
    }

    override fun deletePost(postId: Long): Completable {
        // Deletion goes only to the remote source; this method does not touch the local store.
        return remoteData.deletePost(postId)
    }

}
