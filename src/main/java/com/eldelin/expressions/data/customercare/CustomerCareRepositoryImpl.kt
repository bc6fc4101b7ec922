/*
 * Passes each Feedback straight to the remote data source and returns its Completable unchanged,
 * so errors and threading come from that source.
 */
package com.eldelin.expressions.data.customercare

import com.eldelin.expressions.data.customercare.remote.FeedbackRemoteDataSource
import com.eldelin.expressions.domain.customercare.CustomerCareRepository
import com.eldelin.expressions.domain.customercare.models.Feedback
import io.reactivex.Completable

class CustomerCareRepositoryImpl(private val mRemoteDataSource: FeedbackRemoteDataSource) : CustomerCareRepository {

    override fun sendFeedback(feedback: Feedback): Completable {
        return mRemoteDataSource.sendFeedback(feedback)
    }
}
