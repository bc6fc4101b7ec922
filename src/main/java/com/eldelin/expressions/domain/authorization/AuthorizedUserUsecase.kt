/*
 * Offers the current authorized user either as a one-time read or as a stream that follows auth
 * changes.
 */
package com.eldelin.expressions.domain.authorization

import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import io.reactivex.Flowable
import javax.inject.Inject

class AuthorizedUserUsecase @Inject constructor(private val repository: AuthorizationRepository) {

    val authorizedUser: AuthorizedUser
        get() = repository.getAuthorizedUser()

    /**
     * Flowable.just captures the user when this method is called, not at subscription;
     * distinctUntilChanged then drops repeats by data-class equality.
     */
    fun observeAuthorizedUser(): Flowable<AuthorizedUser> = Flowable.merge(
            Flowable.just(repository.getAuthorizedUser()),
            repository.onAuthStateChanged())
            .distinctUntilChanged()
}
