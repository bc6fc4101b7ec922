/*
 * Builds a Feedback record from the user's stars, message and email plus app identity, device id
 * and version from ApplicationService, then hands it to the repository to send.
 */
package com.eldelin.expressions.domain.customercare

import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.domain.customercare.models.Feedback
import io.reactivex.Completable
import javax.inject.Inject

class FeedbackUsecase @Inject constructor(private val applicationService: ApplicationService,
                                          private val customerCareRepository: CustomerCareRepository) {

    fun sendFeedback(numberOfStars: Int, message: String, email: String): Completable {
        // Arguments follow Feedback's constructor order: package name, stars, message, device id,
        // email, a fixed "-" and version name.
        return customerCareRepository.sendFeedback(Feedback(
                applicationService.getPackageName(),
                numberOfStars, message,
                applicationService.getUdid(),
                email,
                "-",
                applicationService.getVersionName()))
    }
}
