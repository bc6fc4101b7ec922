/*
 * Implements the social remote calls on top of a Retrofit-generated SocialRetrofitApi. Each method
 * issues one HTTP request and composes it with a transformer built from the injected
 * ApiErrorTransformer. That transformer turns the Retrofit Response into its body type. Calls that
 * change a post then unwrap SocialResponse.result, and like queries unwrap the results list. Dates
 * are formatted through ApiUtil.to8601UtcTime before they go out as an If-Modified-Since header.
 */
package com.eldelin.expressions.data.socials.remote

import com.eldelin.expressions.data.core.services.ApiUtil
import com.eldelin.expressions.data.core.transformers.ApiErrorTransformer
import com.eldelin.expressions.data.network.ApiResponseCompletableTransformer
import com.eldelin.expressions.data.network.ApiResponseSingleTransformer
import com.eldelin.expressions.data.socials.remote.models.CommentData
import com.eldelin.expressions.data.socials.remote.models.SocialCommentsResponse
import com.eldelin.expressions.data.socials.remote.models.SocialResponse
import com.eldelin.expressions.data.socials.remote.models.SocialStatisticsResponse
import com.eldelin.expressions.domain.socials.models.SocialLike
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.domain.socials.models.SocialUser
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import java.util.Date
import javax.inject.Inject

class SocialRemoteDataSourceImpl @Inject constructor(retrofit: Retrofit, private val errorTransformer: ApiErrorTransformer) : SocialRemoteDataSource {
    /**
     * Built once per instance, with Retrofit creating the proxy from the annotations on
     * SocialRetrofitApi.
     */
    private val mApi: SocialRetrofitApi = retrofit.create(SocialRetrofitApi::class.java)

    override fun getStatistic(): Single<SocialStatisticsResponse> {
        return mApi.statistic
                .compose(ApiResponseSingleTransformer(errorTransformer))
    }

    /**
     * The date is formatted by ApiUtil.to8601UtcTime and sent as the If-Modified-Since header of
     * the same statusoverviews request.
     */
    override fun getStatistic(dateModified: Date): Single<SocialStatisticsResponse> {
        return mApi.getStatistic(ApiUtil.to8601UtcTime(dateModified))
                .compose(ApiResponseSingleTransformer(errorTransformer))
    }

    /**
     * Sends a PUT to socials/comments/{postId} with the text wrapped in CommentData, and reads the
     * returned post from SocialResponse.result.
     */
    override fun editPost(socialId: Long, comment: String): Single<SocialPost> {
        return mApi.putComment(socialId, CommentData(comment))
                .compose(ApiResponseSingleTransformer(errorTransformer))
                .map(SocialResponse::result)
    }

    /**
     * Uses the same path and CommentData body as editPost, but sends it as a POST.
     */
    override fun addPost(socialId: Long, comment: String): Single<SocialPost> {
        return mApi.postComment(socialId, CommentData(comment))
                .compose(ApiResponseSingleTransformer(errorTransformer))
                .map(SocialResponse::result)
    }

    /**
     * deleteSocial already returns a Completable, so the Completable transformer is used and no
     * response body is mapped.
     */
    override fun deletePost(socialId: Long): Completable {
        return mApi.deleteSocial(socialId)
                .compose(ApiResponseCompletableTransformer(errorTransformer))
    }

    /**
     * skip and take select a page, and every entry of filter becomes an extra query parameter. For
     * example, skip=20 with take=10 asks for the third page of ten comments.
     */
    override fun getComments(socialId: Long, skip: Int, take: Int, filter: Map<String, String>): Single<SocialCommentsResponse> {
        return mApi.getComments(socialId, skip, take, filter)
                .compose(ApiResponseSingleTransformer(errorTransformer))
    }

    /**
     * like sends a POST and unlike a DELETE to socials/likes/{postId}. Both read the post from
     * SocialResponse.result.
     */
    override fun like(postId: Long): Single<SocialPost> {
        return mApi.like(postId)
                .compose(ApiResponseSingleTransformer(errorTransformer))
                .map(SocialResponse::result)
    }

    override fun unlike(socialId: Long): Single<SocialPost> {
        return mApi.unlike(socialId)
                .compose(ApiResponseSingleTransformer(errorTransformer))
                .map(SocialResponse::result)
    }

    /**
     * Fetches the unpaged list of likes, taken from the response's results field.
     */
    override fun getLikes(postId: Long): Single<List<SocialLike>> {
        return mApi.getLikes(postId)
                .compose(ApiResponseSingleTransformer(errorTransformer))
                .map { it.results }
    }

    /**
     * Fetches the same likes list, limited by the skip and take query parameters.
     */
    override fun getLikes(postId: Long, skip: Int, take: Int): Single<List<SocialLike>> {
        return mApi.getLikes(postId, skip, take)
                .compose(ApiResponseSingleTransformer(errorTransformer))
                .map { it.results }
    }

    /**
     * Hits the same likes path with If-Modified-Since and decodes a SocialUsersResponse, so its
     * results are users rather than likes.
     */
    override fun getLikes(postId: Long, dateModified: Date): Single<List<SocialUser>> {
        return mApi.getLikes(postId, ApiUtil.to8601UtcTime(dateModified))
                .compose(ApiResponseSingleTransformer(errorTransformer))
                .map { it.results }
    }

}
