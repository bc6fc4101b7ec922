/*
 * Snapshot shape with ids stored as a list; the defaults give Firebase a no-argument constructor.
 */
package com.eldelin.expressions.data.favorites.firebase

import androidx.annotation.Keep

import java.util.Date

@Keep
data class FavoriteFirebaseParseArrayList(val ids: MutableList<Long> = arrayListOf(),
                                          var dateModified: Date? = null)
