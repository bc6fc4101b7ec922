/*
 * Keeps the favorite repository pointed at the signed-in user. When the user changes, it copies
 * favorites from an untrusted account to a trusted one and clears the previous user's favorites.
 * observeUserChanges seeds the repository with the current user on subscribe, then passes each
 * differing auth state to onUserChanged before emitting it. Migration and clearing run as separate
 * subscriptions on the io scheduler, held in one CompositeDisposable.
 */
package com.eldelin.expressions.domain.expressions.favorites

import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FavoriteUserUsecase(
    private val repository: FavoriteRepository,
    private val authorizationRepository: AuthorizationRepository,
) {

    private var disposables = CompositeDisposable()

    fun observeUserChanges(): Flowable<AuthorizedUser> {
        // The lambdas below capture and reassign this variable, so the filter compares against the
        // last user emitted rather than the one at subscribe time.
        var user = authorizationRepository.getAuthorizedUser()
        return authorizationRepository.onAuthStateChanged()
            .doOnSubscribe {
                repository.setCurrentUser(user)
            }
            .filter { it != user }
            .map { nextUser ->
                onUserChanged(user, nextUser)
                user = nextUser
                nextUser
            }
    }

    private fun onUserChanged(currentUser: AuthorizedUser, nextUser: AuthorizedUser) {
        repository.setCurrentUser(nextUser)
        // Favorites collected while untrusted are carried over once the user becomes trusted
        if (!currentUser.isTrusted && nextUser.isTrusted) {
            // Blocks the stream's thread until the old user's favorites are read, so the snapshot
            // exists before the clear below starts.
            val favorite = repository.getFavorites(currentUser.id).blockingGet()
            if (favorite.results.isNotEmpty()) {
                migrateFavoritesFromAnonymousUser(nextUser, favorite)
            }
        }
        clearFavoriteOfCurrentUser(currentUser)
    }

    private fun migrateFavoritesFromAnonymousUser(
        user: AuthorizedUser,
        favorite: FavoriteData
    ) {
        // Errors are dropped, so a failed copy does not end observeUserChanges.
        disposables.add(repository.addFavorites(user.id, favorite.results)
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe())
    }

    private fun clearFavoriteOfCurrentUser(
        currentUser: AuthorizedUser
    ) {
        disposables.add(repository.clear(currentUser.id)
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe())
    }
}
