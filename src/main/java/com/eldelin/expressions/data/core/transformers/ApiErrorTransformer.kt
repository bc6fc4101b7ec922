/*
 * Maps any Throwable from a data call to a DomainException.
 */
package com.eldelin.expressions.data.core.transformers

import com.eldelin.expressions.domain.exceptions.DomainException

interface ApiErrorTransformer {
    fun transform(param: Throwable): DomainException
}
