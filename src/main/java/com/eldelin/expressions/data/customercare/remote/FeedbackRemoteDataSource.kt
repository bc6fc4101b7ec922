/*
 * Sends one Feedback remotely, completing when the send finishes.
 */
package com.eldelin.expressions.data.customercare.remote

import com.eldelin.expressions.domain.customercare.models.Feedback
import io.reactivex.Completable

interface FeedbackRemoteDataSource {

    fun sendFeedback(feedback: Feedback): Completable

}
