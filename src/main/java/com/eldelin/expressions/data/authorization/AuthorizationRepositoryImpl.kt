/*
 * Wraps Firebase authentication as a reactive repository. An auth state listener registered at
 * construction maps each change to an AuthorizedUser and sends it on a lazily created event bus,
 * which onAuthStateChanged exposes as a Flowable. The other queries read the current Firebase user
 * directly, and sign-out clears both Firebase and the Google API provider.
 */
package com.eldelin.expressions.data.authorization

import android.text.TextUtils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.eldelin.expressions.data.core.EventBus
import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable

class AuthorizationRepositoryImpl(private val googleApiProvider: GoogleApiProvider) : AuthorizationRepository {

    private val mFirebaseAuthChanged: EventBus<AuthorizedUser> by lazy {
        // A PublishSubject replays nothing, so subscribers see only changes sent after they
        // subscribe.
        EventBus(PublishSubject.create())
    }

    private val mFirebaseAuth: FirebaseAuth

    init {
        mFirebaseAuth = FirebaseAuth.getInstance().apply {
            addAuthStateListener {
                mFirebaseAuthChanged.send(transform(it.currentUser))
            }
        }
    }

    /**
     * Consecutive events with equal isTrusted and email are dropped, so a repeated notice for the
     * same user emits nothing.
     */
    override fun onAuthStateChanged() =
            mFirebaseAuthChanged.asFlowable()
                    .distinctUntilChanged { t1, t2 -> t1.isTrusted == t2.isTrusted && t1.email.contentEquals(t2.email) }!!

    /**
     * Nothing runs until subscription; Firebase is signed out before the Google provider.
     */
    override fun signOut(): Completable =
            Completable.fromAction {
                mFirebaseAuth.signOut()
                googleApiProvider.signOut()
            }

    override fun isSignedIn() =
            !TextUtils.isEmpty(mFirebaseAuth.currentUser?.email)

    override fun getToken(): Maybe<String> =
            Maybe.fromCallable(Callable<String> {
                // getIdToken(false) may return the cached token; a task still refreshing an expired
                // one is awaited (which the main thread may not do). A null user or token completes
                // the Maybe empty.
                mFirebaseAuth.currentUser?.getIdToken(false)
                        ?.let { if (it.isComplete) it.result else Tasks.await(it) }?.token
            })

    override fun getAuthorizedUser() = transform(mFirebaseAuth.currentUser)

    /**
     * A null user becomes ANONYMOUS; a missing email becomes "" and a missing display name
     * "Unknown".
     */
    private fun transform(firebaseUser: FirebaseUser?): AuthorizedUser {
        return firebaseUser?.let {
            AuthorizedUser(it.uid, it.email ?: "", it.displayName ?: "Unknown", it.photoUrl?.toString())
        } ?: AuthorizedUser.ANONYMOUS
    }
}
