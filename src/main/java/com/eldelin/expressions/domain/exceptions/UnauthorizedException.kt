/*
 * Domain error that can be built with or without a cause, in this module only.
 */
package com.eldelin.expressions.domain.exceptions

class UnauthorizedException : DomainException {
    internal constructor(cause: Throwable) : super(cause)

    internal constructor() : super()
}
