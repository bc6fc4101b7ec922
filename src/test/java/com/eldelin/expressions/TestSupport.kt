package com.eldelin.expressions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubServer
import java.util.Base64

// Shared by the tests. The stand-ins keep their state for the whole test JVM (the backend's posts, likes and
// comments, the Firebase database, the signed-in user), so each test uses its own user ids and posts.

/** The stand-in backend, started once for all tests. */
val backend: StubServer by lazy { StubServer().apply { start() } }

/**
 * Robolectric creates the App for each test. The cast gives access to appComponent.
 */
val app: App get() = RuntimeEnvironment.getApplication() as App

/** A Google ID token (a JWT with an unsigned payload) as the sign-in screen would give it. */
fun idToken(uid: String, name: String = "User $uid", email: String = "$uid@example.com"): String {
    // JWT segments are base64url without padding.
    val encoder = Base64.getUrlEncoder().withoutPadding()
    val payload = """{"sub":"$uid","email":"$email","name":"$name","picture":"https://example.com/$uid.png"}"""
    // The header is an empty JSON object and the signature the literal "sig". Only the payload
    // carries the user's claims.
    return "${encoder.encodeToString("{}".toByteArray())}.${encoder.encodeToString(payload.toByteArray())}.sig"
}

/** Signs [uid] in through the Firebase Auth stand-in, as the app's sign-in does with the Google account's token. */
fun signIn(uid: String, name: String = "User $uid") {
    // The sign-in task is not awaited. settle() runs the main looper so that it can complete.
    FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken(uid, name), null))
    settle()
}

fun signOut() = FirebaseAuth.getInstance().signOut()

/**
 * Runs the main looper while the app's background work (Rx io threads, the backend) goes on: until [until] holds
 * (failing after [timeoutMs]), or without a condition until the looper has stayed idle for a while.
 */
fun settle(timeoutMs: Long = 5000, until: (() -> Boolean)? = null) {
    // With a condition, it returns once the condition holds and throws at the timeout. Without
    // one, it returns after 16 idle checks in a row (about 320 ms of 20 ms sleeps), or quietly at
    // the timeout.
    val end = System.currentTimeMillis() + timeoutMs
    val looper = shadowOf(Looper.getMainLooper())
    var quiet = 0
    while (System.currentTimeMillis() < end) {
        looper.idle()
        if (until?.invoke() == true) return
        // The sleep gives background threads time to post their results to the main looper.
        Thread.sleep(20)
        quiet = if (looper.isIdle) quiet + 1 else 0
        if (until == null && quiet > 15) return
    }
    if (until != null) throw AssertionError("Not reached in $timeoutMs ms")
}

/** The texts of the shown TextViews under [view], in layout order. */
fun texts(view: View): List<String> = when {
    // A hidden view hides its whole subtree, so the walk stops there.
    view.visibility != View.VISIBLE -> emptyList()
    // Empty texts are dropped, so a view with blank text adds nothing.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
