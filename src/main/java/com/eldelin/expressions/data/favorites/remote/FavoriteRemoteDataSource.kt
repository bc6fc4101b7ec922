/*
 * Contract for reading and changing a user's favorites on the server, using numeric ids.
 */
package com.eldelin.expressions.data.favorites.remote

import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData

import io.reactivex.Completable
import io.reactivex.Single

interface FavoriteRemoteDataSource {

    fun getFavorites(): Single<FavoriteData>

    fun addFavorite(id: Long): Completable

    fun addFavorites(ids: List<Long>): Completable

    fun removeFavorite(id: Long): Completable
}
