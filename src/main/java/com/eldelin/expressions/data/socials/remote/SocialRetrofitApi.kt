/*
 * Describes the social REST endpoints for Retrofit, which generates the implementation from these
 * annotations. Paths share the socials/ prefix, and posts, comments and likes are addressed by a
 * post id placed in the {postId} segment. Most calls return Single<Response<...>>, so callers
 * receive the status and headers as well as the body. deleteSocial alone returns a bare
 * Completable.
 */
package com.eldelin.expressions.data.socials.remote

import com.eldelin.expressions.data.socials.remote.models.CommentData
import com.eldelin.expressions.data.socials.remote.models.SocialCommentsResponse
import com.eldelin.expressions.data.socials.remote.models.SocialLikesResponse
import com.eldelin.expressions.data.socials.remote.models.SocialResponse
import com.eldelin.expressions.data.socials.remote.models.SocialStatisticsResponse
import com.eldelin.expressions.data.socials.remote.models.SocialUsersResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SocialRetrofitApi {
    /**
     * Property form of the unconditional statistics request. Its getter appears as getStatistic()
     * with no arguments, next to the dated overload.
     */
    @get:GET("socials/statusoverviews")
    val statistic: Single<Response<SocialStatisticsResponse>>

    /**
     * With If-Modified-Since set, an HTTP server may answer 304 with no body when nothing changed.
     */
    @GET("socials/statusoverviews")
    fun getStatistic(@Header("If-Modified-Since") dateModified: String): Single<Response<SocialStatisticsResponse>>

    /**
     * Marked operator, so a post can be fetched with index syntax, as in api[postId].
     */
    @GET("socials/{postId}")
    operator fun get(@Path("postId") postId: Long): Single<Response<SocialResponse>>

    @POST("socials/comments/{postId}")
    fun postComment(@Path("postId") postId: Long, @Body data: CommentData): Single<Response<SocialResponse>>

    @PUT("socials/comments/{postId}")
    fun putComment(@Path("postId") postId: Long, @Body data: CommentData): Single<Response<SocialResponse>>

    @DELETE("socials/comments/{postId}")
    fun deleteSocial(@Path("postId") id: Long): Completable

    /**
     * Entries of queryMap are added as query parameters after skip and take.
     */
    @GET("socials/comments/{postId}")
    fun getComments(@Path("postId") postId: Long, @Query("skip") skip: Int, @Query("take") take: Int,
                    @QueryMap queryMap: Map<String, String>): Single<Response<SocialCommentsResponse>>

    /**
     * Conditional form of the comments request, sent with a preformatted If-Modified-Since string
     * and no paging.
     */
    @GET("socials/comments/{postId}")
    fun getComments(@Path("postId") postId: Long, @Header("If-Modified-Since") dateModified: String): Single<Response<SocialCommentsResponse>>

    @POST("socials/likes/{postId}")
    fun like(@Path("postId") socialId: Long): Single<Response<SocialResponse>>

    @DELETE("socials/likes/{postId}")
    fun unlike(@Path("postId") socialId: Long): Single<Response<SocialResponse>>

    @GET("socials/likes/{postId}")
    fun getLikes(@Path("postId") socialId: Long): Single<Response<SocialLikesResponse>>

    @GET("socials/likes/{postId}")
    fun getLikes(@Path("postId") socialId: Long, @Query("skip") skip: Int, @Query("take") take: Int): Single<Response<SocialLikesResponse>>

    /**
     * Uses the same path as the other likes queries but decodes the body as SocialUsersResponse.
     */
    @GET("socials/likes/{postId}")
    fun getLikes(@Path("postId") socialId: Long, @Header("If-Modified-Since") dateModified: String): Single<Response<SocialUsersResponse>>
}
