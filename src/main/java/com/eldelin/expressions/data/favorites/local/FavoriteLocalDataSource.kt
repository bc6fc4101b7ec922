/*
 * Contract for per-user storage of favorites on the device, exposed as RxJava streams so callers
 * choose the thread and the order of work.
 */
package com.eldelin.expressions.data.favorites.local

import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData

import io.reactivex.Completable
import io.reactivex.Single

interface FavoriteLocalDataSource {
    fun store(userId: String, favorite: FavoriteData): Completable

    fun load(userId: String): Single<FavoriteData>

    fun clear(userId: String): Completable

    fun clearAll(): Completable
}
