/*
 * Declares a Retrofit call that posts feedback as a URL-encoded form to a Google Forms response
 * endpoint. The companion constants are the form's field keys, which the data source fills in.
 */
package com.eldelin.expressions.data.customercare.remote

import io.reactivex.Completable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedbackGoogleDocsApi {

    /**
     * An absolute URL here overrides the Retrofit base URL.
     */
    @POST("https://docs.google.com/forms/d/FEEDBACK_FORM_ID/formResponse")
    @FormUrlEncoded
    fun sendFeedback(@FieldMap parameters: Map<String, String>): Completable

    companion object {
        const val APP_ID = "entry.1920781929"
        const val CHANNEL = "entry.414181138"
        const val USERNAME_OR_EMAIL = "entry.791163057"
        const val MESSAGE = "entry.620276868"
        const val RATE = "entry.680218821"
        const val VERSION = "entry.1066091556"
        const val UDID = "entry.779603761"
    }
}
