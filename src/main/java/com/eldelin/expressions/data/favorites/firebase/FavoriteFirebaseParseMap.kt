/*
 * Fallback snapshot shape with ids as values of a string-keyed map, read when the list form fails.
 */
package com.eldelin.expressions.data.favorites.firebase

import androidx.annotation.Keep

import java.util.Date
import java.util.HashMap

@Keep
data class FavoriteFirebaseParseMap(val ids: MutableMap<String, Long> = HashMap(),
                                    var dateModified: Date? = null)
