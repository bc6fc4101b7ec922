/*
 * Helpers on AppCompatActivity that show a long toast or write a throwable to the Timber log. The
 * toast variants show the throwable's message and then log it, while the log-only variants write
 * at error or debug level and show nothing.
 */
package com.eldelin.expressions.presentation.core

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

fun AppCompatActivity.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun AppCompatActivity.toastAndLogError(throwable: Throwable) {
    // A throwable with no message shows its class name.
    toast(throwable.localizedMessage ?: throwable.toString())
    Timber.e(throwable, throwable.localizedMessage)
}

fun AppCompatActivity.toastAndLogDebug(throwable: Throwable) {
    toast(throwable.localizedMessage ?: throwable.toString())
    Timber.e(throwable, throwable.localizedMessage)
}

fun AppCompatActivity.logError(throwable: Throwable) {
    Timber.e(throwable, throwable.localizedMessage)
}

fun AppCompatActivity.logDebug(throwable: Throwable) {
    Timber.d(throwable, throwable.localizedMessage)
}
