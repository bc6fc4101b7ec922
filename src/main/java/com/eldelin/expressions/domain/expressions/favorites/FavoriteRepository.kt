/*
 * Declares the per-user favorite store that the use cases call, keyed by a user id string.
 * GetFavoriteUsecase reads getFavorites before fetchFavorites, and FavoriteUserUsecase calls
 * setCurrentUser on subscribe and again on each user change.
 */
package com.eldelin.expressions.domain.expressions.favorites

import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface FavoriteRepository {

    fun onFavoriteChange(): Flowable<FavoriteData>

    fun clear(userId: String): Completable

    fun getFavorites(userId: String): Single<FavoriteData>

    fun fetchFavorites(userId: String): Single<FavoriteData>

    fun addFavorite(userId: String, id: Long): Completable

    fun addFavorites(userId: String, ids: List<Long>): Completable

    fun removeFavorite(userId: String, id: Long): Completable

    fun setCurrentUser(user: AuthorizedUser)
}
