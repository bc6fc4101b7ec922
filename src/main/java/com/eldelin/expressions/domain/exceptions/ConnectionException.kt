/*
 * Domain error that wraps a cause and adds no state of its own.
 */
package com.eldelin.expressions.domain.exceptions

class ConnectionException(cause: Throwable) : DomainException(cause)
