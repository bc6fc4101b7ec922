/*
 * Timber tree for non-debug builds that sends only ERROR-priority logs to Firebase Crashlytics.
 * Each call stores the priority, tag and message as custom keys. It then records the throwable as
 * an exception if there is one, or else logs the message.
 */
package com.eldelin.expressions

import android.util.Log.ERROR
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        with (FirebaseCrashlytics.getInstance()) {
            setCustomKey(KEY_PRIORITY, priority)
            // A null tag becomes a fixed placeholder.
            setCustomKey(KEY_TAG, tag ?: UNKNOWN_TAG)
            setCustomKey(KEY_MESSAGE, message)
            if (throwable == null) {
                log(message)
            } else {
                recordException(throwable)
            }
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Timber checks this before calling log, so Timber.i calls are dropped while Timber.e
        // calls are sent.
        return priority == ERROR
    }

    companion object {
        private const val UNKNOWN_TAG = "UnknownTag"
        private const val KEY_PRIORITY = "priority"
        private const val KEY_TAG = "tag"
        private const val KEY_MESSAGE = "message"
    }
}
