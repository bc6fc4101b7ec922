/*
 * Turns low-level failures from network and parsing into the domain's exception types, so callers
 * handle one family of errors.
 */
package com.eldelin.expressions.data.core.transformers

import com.google.gson.JsonParseException
import com.eldelin.expressions.domain.exceptions.ConnectionException
import com.eldelin.expressions.domain.exceptions.DomainException
import com.eldelin.expressions.domain.exceptions.ParseDataException
import com.eldelin.expressions.domain.exceptions.RequestTimeoutException
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject

class ApiErrorTransformerImpl @Inject constructor() : ApiErrorTransformer {
    override fun transform(param: Throwable): DomainException {
        // SocketTimeoutException is an IOException, so it must be matched before the IOException
        // branch to become a timeout. An existing DomainException passes through unwrapped, and
        // anything unmatched is wrapped generically.
        return when (param) {
            is DomainException -> param
            is SocketTimeoutException -> RequestTimeoutException(param)
            is JsonParseException -> ParseDataException(param)
            is IOException -> ConnectionException(param)
            else -> DomainException(param)
        }
    }
}
