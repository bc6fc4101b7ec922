/*
 * Lists the social operations the comment use cases call: liking, paged likes and comments,
 * adding, editing and deleting posts, and statistics keyed by id.
 */
package com.eldelin.expressions.domain.socials

import com.eldelin.expressions.domain.socials.models.SocialComments
import com.eldelin.expressions.domain.socials.models.SocialLike
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.domain.socials.models.SocialStatistic
import io.reactivex.Completable
import io.reactivex.Single

interface SocialRepository {
    fun like(postId: Long): Single<SocialPost>
    fun unlike(postId: Long): Single<SocialPost>
    fun getLikes(postId: Long, skip: Int, take: Int): Single<List<SocialLike>>

    fun addComment(postId: Long, comment: String): Single<SocialPost>
    /**
     * skip and take page the results, and filter may be null; GetCommentParameter fills it with
     * date-bound keys from SocialFilterParameter.
     */
    fun getComments(postId: Long, skip: Int, take: Int, filter: Map<String, Any>?): Single<SocialComments>
    fun editPost(postId: Long, value: String): Single<SocialPost>
    fun deletePost(postId: Long): Completable

    fun getStatistics(): Single<Map<Long, SocialStatistic>>
    fun fetchStatistics(): Single<Map<Long, SocialStatistic>>
}
