/*
 * Contract for a per-user favorites store: callers set the user, add or remove ids singly or in
 * bulk, and observe the resulting id list.
 */
package com.eldelin.expressions.data.favorites.firebase

import com.eldelin.expressions.domain.authorization.models.AuthorizedUser

import io.reactivex.Flowable

interface FavoriteFirebaseDataSource {

    val currentUser: AuthorizedUser

    fun onFavoriteChanged(): Flowable<List<Long>>
    fun addFavorites(ids: MutableList<Long>)
    fun removeFavorite(id: Long)
    fun addFavorite(id: Long)

    fun setUser(user: AuthorizedUser)
}
