/*
 * Base of the domain errors. Its constructors are internal, so only this module can build them,
 * and the no-argument form sets the message to this base class's name.
 */
package com.eldelin.expressions.domain.exceptions

open class DomainException : Exception {

    internal constructor(cause: Throwable) : super(cause)

    internal constructor() : super(DomainException::class.java.name)
}
