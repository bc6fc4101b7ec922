/*
 * Declares the remote operations for social posts: reading status statistics, adding, editing and
 * deleting a post, paging through its comments, and liking, unliking and listing likes. Each call
 * returns an RxJava Single or Completable. Overloads that take a Date ask for data changed since
 * that moment.
 */
package com.eldelin.expressions.data.socials.remote

import com.eldelin.expressions.data.socials.remote.models.SocialCommentsResponse
import com.eldelin.expressions.data.socials.remote.models.SocialStatisticsResponse
import com.eldelin.expressions.domain.socials.models.SocialLike
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.domain.socials.models.SocialUser
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

interface SocialRemoteDataSource {
    fun getStatistic(): Single<SocialStatisticsResponse>
    /**
     * The dated overload passes the date on so the server can tell whether anything changed since
     * then.
     */
    fun getStatistic(dateModified: Date): Single<SocialStatisticsResponse>
    fun addPost(socialId: Long, comment: String): Single<SocialPost>
    fun editPost(socialId: Long, comment: String): Single<SocialPost>
    fun deletePost(socialId: Long): Completable
    fun getComments(socialId: Long, skip: Int, take: Int, filter: Map<String, String>): Single<SocialCommentsResponse>
    fun like(postId: Long): Single<SocialPost>
    fun unlike(socialId: Long): Single<SocialPost>
    fun getLikes(postId: Long): Single<List<SocialLike>>
    fun getLikes(postId: Long, skip: Int, take: Int): Single<List<SocialLike>>
    /**
     * Unlike the other two likes overloads, the dated one yields users rather than like records.
     */
    fun getLikes(postId: Long, dateModified: Date): Single<List<SocialUser>>
}
