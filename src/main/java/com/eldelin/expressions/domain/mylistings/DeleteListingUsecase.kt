/*
 * Deletes one listing by id from the listings of whichever user is authorized when deleteById is
 * called.
 */
package com.eldelin.expressions.domain.mylistings

import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import io.reactivex.Completable

class DeleteListingUsecase(
    private val repository: MyListingRepository,
    private val authorizationRepository: AuthorizationRepository) {

    fun deleteById(id: Long): Completable {
        // The user is read eagerly here, not when the returned Completable is subscribed.
        val authorizedUser = authorizationRepository.getAuthorizedUser()
        return repository.remove(authorizedUser.id, id)
    }
}
