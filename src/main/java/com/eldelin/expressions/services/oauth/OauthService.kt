/*
 * Declares the sign-in contract: toast and loading message streams, building and parsing the
 * sign-in intent, sign-out, a status check and a prompt dialog.
 */
package com.eldelin.expressions.services.oauth

import android.content.Intent

import com.eldelin.expressions.presentation.core.viewmodels.AlertDialogUiModel

import io.reactivex.Flowable

interface OauthService {
    fun onToastMessage(): Flowable<String>
    fun onLoading(): Flowable<String>
    fun parseSignInResult(data: Intent?)
    fun getSignInIntent(): Intent
    fun signOut()
    fun isSignedIn(): Boolean
    fun getAskForSignInDialog(): AlertDialogUiModel
}
