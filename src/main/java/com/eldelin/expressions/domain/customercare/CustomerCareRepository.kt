/*
 * Declares feedback delivery as a Completable, leaving the transport to the implementation.
 */
package com.eldelin.expressions.domain.customercare

import com.eldelin.expressions.domain.customercare.models.Feedback
import io.reactivex.Completable

interface CustomerCareRepository {

    fun sendFeedback(feedback: Feedback): Completable
}
