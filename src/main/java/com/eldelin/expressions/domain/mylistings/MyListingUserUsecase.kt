/*
 * Follows authentication changes so the listing store always belongs to the signed-in user. On
 * subscription the repository is told the current user. Each later distinct user first has the
 * previous user's listings cleared, then becomes the repository's current user before being
 * emitted.
 */
package com.eldelin.expressions.domain.mylistings

import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import io.reactivex.Flowable
import javax.inject.Inject

class MyListingUserUsecase @Inject constructor(
        private val repository: MyListingRepository,
        private val authorizationRepository: AuthorizationRepository) {

    fun observeUserChanges(): Flowable<AuthorizedUser> {
        // Captured when observeUserChanges is called, then shared and updated by the stream's
        // lambdas. The filter therefore drops only repeats of the most recently accepted user.
        var currentUser: AuthorizedUser = authorizationRepository.getAuthorizedUser()
        return authorizationRepository.onAuthStateChanged()
                .doOnSubscribe { repository.setCurrentUser(currentUser) }
                .filter { it != currentUser }
                .map {
                    onUserChanged(currentUser, it)
                    currentUser = it
                    it
                }
    }

    /**
     * blockingAwait holds the emitting thread until the clear finishes and rethrows any failure,
     * which turns it into an error on the stream.
     */
    private fun onUserChanged(currentUser: AuthorizedUser, nextUser: AuthorizedUser) {
        // clear out old data but defer function call until it's cleared
        repository.clear(currentUser.id).blockingAwait()
        repository.setCurrentUser(nextUser)
    }
}
