/*
 * Signals an invalid listing, carrying a listing error code plus a map of error codes keyed by
 * Int.
 */
package com.eldelin.expressions.domain.mylistings.exceptions

import com.eldelin.expressions.domain.exceptions.DomainException

class InvalidListingException(val errors: Int, val phraseErrors: Map<Int, Int>) : DomainException() {
    companion object {
        const val ERROR_ID_EMPTY = 1
        const val ERROR_TOPIC_EMPTY = 2

        const val ERROR_PHRASE_EMPTY = 4
    }
}
