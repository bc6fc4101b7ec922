/*
 * Holds a list of Long results together with an optional date of last change.
 */
package com.eldelin.expressions.domain.expressions.favorites.models

import java.util.Date

data class FavoriteData(
        val results: List<Long> = ArrayList(),
        val dateModified: Date? = null) {
    companion object {
        /**
         * A getter rather than a stored value, so each read builds a new instance stamped with the
         * current time.
         */
        val EMPTY: FavoriteData get() = FavoriteData(dateModified = Date());
    }
}
