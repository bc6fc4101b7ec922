/*
 * Adds one or several favorite ids for the user the authorization repository reports when the
 * returned Completable is subscribed, then passes that user's id to the favorite repository.
 */
package com.eldelin.expressions.domain.expressions.favorites

import com.eldelin.expressions.domain.authorization.AuthorizationRepository

import io.reactivex.Completable
import io.reactivex.Single

import java.util.NoSuchElementException

import javax.inject.Inject

class AddFavoriteUsecase @Inject constructor(
    private val repository: FavoriteRepository,
    private val authorizationRepository: AuthorizationRepository
) {

    fun addFavorite(id: Long): Completable = Single.fromCallable {
        authorizationRepository.getAuthorizedUser()
    }.flatMapCompletable { user ->
        repository.addFavorite(user.id, id)
    }

    fun addFavorites(ids: List<Long>): Completable {
        // An empty ids list ends this Completable with NoSuchElementException, but only after the
        // user lookup has already run.
        return Single.fromCallable {
            authorizationRepository.getAuthorizedUser()
        }.flatMapCompletable { user ->
            if (ids.isEmpty()) throw NoSuchElementException("ids is empty")
            repository.addFavorites(user.id, ids)
        }
    }

}
