/*
 * Removes one favorite id for the user the authorization repository returns. That user is looked
 * up only when the Completable is subscribed, so a lookup error arrives as onError.
 */
package com.eldelin.expressions.domain.expressions.favorites

import com.eldelin.expressions.domain.authorization.AuthorizationRepository

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class RemoveFavoriteUsecase @Inject constructor(
    private val repository: FavoriteRepository,
    private val authorizationRepository: AuthorizationRepository
) {

    fun removeFavorite(id: Long): Completable = Single.fromCallable {
        authorizationRepository.getAuthorizedUser()
    }.flatMapCompletable { user ->
        repository.removeFavorite(user.id, id)
    }

}
