/*
 * Abstracts sign-in state: the current user, a token the Maybe may leave empty, a stream of auth
 * changes, and sign-out as a Completable.
 */
package com.eldelin.expressions.domain.authorization

import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

interface AuthorizationRepository {

    fun getAuthorizedUser(): AuthorizedUser

    fun getToken(): Maybe<String>

    fun isSignedIn(): Boolean

    fun onAuthStateChanged(): Flowable<AuthorizedUser>

    fun signOut(): Completable
}
