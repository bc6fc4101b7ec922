/*
 * Signs the user in with Google and then Firebase, signs out, and reports sign-in outcomes as
 * localized toast messages. getSignInIntent starts the flow, and the caller passes the returned
 * data to parseSignInResult. That method exchanges the Google ID token for a Firebase credential
 * and, on success, stores the current authorized user in mAuthorizedUser. onToastMessage compares
 * that stored user with each user emitted by AuthorizedUserUsecase to pick a success or failure
 * message.
 */
package com.eldelin.expressions.services.oauth

import android.content.Intent
import android.text.TextUtils

import com.google.android.gms.auth.api.Auth
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.eldelin.expressions.data.authorization.GoogleApiProvider
import com.eldelin.expressions.data.core.EventBus
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.authorization.SignOutUsecase
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.core.viewmodels.AlertDialogUiModel
import com.eldelin.expressions.presentation.core.viewmodels.alertDialog

import io.reactivex.Flowable

import timber.log.Timber

class OauthServiceGoogleImpl :
    MvvmViewModelImpl,
    OauthService {
    private val localizationUsecase: LocalizationUsecase
    private val googleApiProvider: GoogleApiProvider
    private val signOutUsecase: SignOutUsecase
    private val authorizedUserUsecase: AuthorizedUserUsecase
    /**
     * Set only after a Firebase sign-in completes with a user; while it is null, onToastMessage
     * emits nothing.
     */
    private var mAuthorizedUser: AuthorizedUser? = null
    private val mLoadingMessage: EventBus<String> = EventBus("")

    constructor(
        localizationUsecase: LocalizationUsecase,
        googleApiProvider: GoogleApiProvider,
        signOutUsecase: SignOutUsecase,
        authorizedUserUsecase: AuthorizedUserUsecase,
    ) {
        this.localizationUsecase = localizationUsecase
        this.googleApiProvider = googleApiProvider
        this.signOutUsecase = signOutUsecase
        this.authorizedUserUsecase = authorizedUserUsecase
    }

    override fun onToastMessage(): Flowable<String> {
        return authorizedUserUsecase.observeAuthorizedUser()
            .map {
                // Example: after a sign-in stores user A, an emission of A gives the success text
                // and any other user gives the failure text; with nothing stored, the empty result
                // is dropped by the filter.
                when {
                    mAuthorizedUser == null -> ""
                    mAuthorizedUser == it -> localizationUsecase.localize("account.signIn.success")
                    else -> localizationUsecase.localize("account.signIn.google.failure")
                }
            }
            .filter { message -> !TextUtils.isEmpty(message) }
            // Each sign-in is reported once.
            .doOnNext { mAuthorizedUser = null }
    }

    override fun onLoading(): Flowable<String> {
        return mLoadingMessage.asFlowable()
    }

    override fun parseSignInResult(data: Intent?) {
        val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
        // Only a successful result yields an account; a failed or null result leaves account null.
        val account = if (result?.isSuccess == true) {
            result.signInAccount
        } else {
            null
        }
        when {
            account != null -> {
                val auth = FirebaseAuth.getInstance()
                // The Google ID token becomes a Firebase credential; the access-token argument is
                // passed as null.
                val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                auth
                    .signInWithCredential(credential)
                    .addOnCompleteListener {
                        // Reads the current user again instead of the task result, so any
                        // completion with no user signs out; a signed-in user is kept for the toast.
                        val firebaseUser = FirebaseAuth.getInstance().currentUser
                        if (firebaseUser == null) {
                            signOut()
                        } else {
                            mAuthorizedUser = authorizedUserUsecase.authorizedUser
                        }
                    }
            }
            // A result without an account is logged with its status; a null result is ignored
            // silently.
            result != null ->
                Timber.e("Error: " + result.status)
        }
    }

    override fun getSignInIntent(): Intent {
        // Built from the client held by googleApiProvider.
        return Auth.GoogleSignInApi.getSignInIntent(googleApiProvider.googleApiClient)
    }

    override fun signOut() {
        // Errors are logged and not rethrown, and completion is ignored; the subscription goes to
        // addDisposable from the base class.
        val disposable = signOutUsecase
            .signOut()
            .subscribe({}, { Timber.e(it) })

        addDisposable(disposable)
    }

    override fun isSignedIn(): Boolean {
        // Signed in means the current authorized user is marked trusted, independent of
        // mAuthorizedUser.
        return authorizedUserUsecase.authorizedUser.isTrusted
    }

    override fun getAskForSignInDialog(): AlertDialogUiModel {
        return alertDialog {
            message("Authentication is required. Sign-in with your Google Account?")
            // Both buttons are created with null handlers in this method.
            positiveButton("Sign-in", null)
            negativeButton("No, thanks", null)
        }
    }
}
