/*
 * Offers add, bulk add, remove and toggle of favorite ids for the authorized user. Each one
 * resolves the user on subscribe and passes that user's id to the favorite repository.
 */
package com.eldelin.expressions.domain.expressions.favorites

import com.eldelin.expressions.domain.authorization.AuthorizationRepository

import io.reactivex.Completable
import io.reactivex.Single

import java.util.NoSuchElementException

import javax.inject.Inject

class ToggleFavoriteUsecase @Inject constructor(
    private val repository: FavoriteRepository,
    private val authorizationRepository: AuthorizationRepository
) {

    fun addFavorite(id: Long): Completable = Single.fromCallable {
        authorizationRepository.getAuthorizedUser()
    }.flatMapCompletable { user ->
        repository.addFavorite(user.id, id)
    }

    fun addFavorites(ids: List<Long>): Completable {
        // Throwing inside flatMapCompletable on an empty list ends the Completable with
        // NoSuchElementException instead of reaching the repository.
        return Single.fromCallable {
            authorizationRepository.getAuthorizedUser()
        }.flatMapCompletable { user ->
            if (ids.isEmpty()) throw NoSuchElementException("ids is empty")
            repository.addFavorites(user.id, ids)
        }
    }

    fun removeFavorite(id: Long): Completable = Single.fromCallable {
        authorizationRepository.getAuthorizedUser()
    }.flatMapCompletable { user ->
        repository.removeFavorite(user.id, id)
    }

    /**
     * isFavorite is the current state: toggleFavorite(7, true) removes 7, while toggleFavorite(7,
     * false) adds it.
     */
    fun toggleFavorite(id: Long, isFavorite: Boolean): Completable {
        return if (isFavorite) {
            removeFavorite(id)
        } else {
            addFavorite(id)
        }
    }
}
