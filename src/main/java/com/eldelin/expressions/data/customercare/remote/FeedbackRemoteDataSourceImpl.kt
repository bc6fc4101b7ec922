/*
 * Builds the form parameters from a Feedback and posts them through the Retrofit-generated form
 * client.
 */
package com.eldelin.expressions.data.customercare.remote

import com.eldelin.expressions.domain.customercare.models.Feedback
import io.reactivex.Completable
import retrofit2.Retrofit

class FeedbackRemoteDataSourceImpl(retrofit: Retrofit) : FeedbackRemoteDataSource {

    /**
     * The client is created once per instance from the injected Retrofit.
     */
    private val mApiClient = retrofit.create(FeedbackGoogleDocsApi::class.java)

    override fun sendFeedback(feedback: Feedback): Completable {
        // Each Feedback field maps to its form key, the rating is sent as text, and the channel is
        // always "android".
        return mApiClient.sendFeedback(hashMapOf(
                FeedbackGoogleDocsApi.APP_ID to feedback.packageName,
                FeedbackGoogleDocsApi.CHANNEL to "android",
                FeedbackGoogleDocsApi.USERNAME_OR_EMAIL to feedback.emailOrUsername,
                FeedbackGoogleDocsApi.MESSAGE to feedback.message,
                FeedbackGoogleDocsApi.RATE to feedback.numberOfStars.toString(),
                FeedbackGoogleDocsApi.VERSION to feedback.version,
                FeedbackGoogleDocsApi.UDID to feedback.udid
        ))
    }

}
