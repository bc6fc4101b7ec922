/*
 * Model written back to the favorites node with setValue, holding the id list and modification
 * date.
 */
package com.eldelin.expressions.data.favorites.firebase

import androidx.annotation.Keep

import java.util.ArrayList
import java.util.Date

@Keep
data class FavoriteFirebasePushModel(val ids: ArrayList<Long> = arrayListOf(),
                                       var dateModified: Date? = null)
