/*
 * Domain error that only wraps a cause, with no extra fields.
 */
package com.eldelin.expressions.domain.exceptions

class ParseDataException(cause: Throwable) : DomainException(cause)
