/*
 * Turns any Throwable into an ExceptionUiModel that pairs a user-facing message with a
 * DomainException. Three exception types get fixed texts, and all others get a localized generic
 * one.
 */
package com.eldelin.expressions.presentation.shared.exceptions.transformers

import com.eldelin.expressions.domain.exceptions.ConnectionException
import com.eldelin.expressions.domain.exceptions.DomainException
import com.eldelin.expressions.domain.exceptions.RequestTimeoutException
import com.eldelin.expressions.domain.exceptions.UnauthorizedException
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.presentation.shared.exceptions.uimodels.ExceptionUiModel

class ExceptionUiModelTransformerImpl(
        private val localizationUsecase: LocalizationUsecase
) : ExceptionUiModelTransformer {

    override fun transform(param: Throwable): ExceptionUiModel {
        // A DomainException passes through as it is, and any other Throwable is wrapped, so the
        // model always holds a DomainException.
        val domainException = param as? DomainException ?: DomainException(param)
        // The first matching type wins. A ConnectionException yields "No internet connection",
        // while any unlisted type gets the localized text.
        val message = when {
            param is UnauthorizedException ->
                "Login require to complete this action."
            param is ConnectionException ->
                "No internet connection"
            param is RequestTimeoutException ->
                "Server is not available"
            else -> localizationUsecase.localize("hud.statustext.otherfailure")
        }
        return ExceptionUiModel(message, domainException)
    }
}
