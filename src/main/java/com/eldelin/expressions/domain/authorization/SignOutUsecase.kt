/*
 * Delegates sign-out to the authorization repository and returns its Completable unchanged.
 */
package com.eldelin.expressions.domain.authorization

import io.reactivex.Completable
import javax.inject.Inject

class SignOutUsecase @Inject constructor(private val repository: AuthorizationRepository) {

    fun signOut(): Completable = repository.signOut()
}
