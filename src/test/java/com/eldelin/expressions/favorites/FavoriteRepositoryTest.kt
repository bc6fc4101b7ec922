/*
 * Exercises the favorites repository from the app's component together with the backend's
 * favorites API and the Firebase path users/<uid>/favorites. signInWith stores a favorite for the
 * anonymous user, then signs in and waits until the favorite is listed for the new user. firebase
 * reads one snapshot of a path by listening until the first value arrives. Tests that stop the
 * backend restart it in finally, and tearDown signs out.
 */
package com.eldelin.expressions.favorites

import com.eldelin.expressions.app
import com.eldelin.expressions.backend
import com.eldelin.expressions.data.favorites.firebase.FavoriteFirebaseDataSourceImpl
import com.eldelin.expressions.data.favorites.firebase.FavoriteFirebasePushModel
import com.eldelin.expressions.data.favorites.remote.FavoriteApi
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.settle
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FavoriteRepositoryTest {
    /**
     * A getter, so each use asks the component again.
     */
    private val repository get() = app.appComponent.favoriteRepository()

    @After fun tearDown() = signOut()

    @Test
    fun favoriteAddedSignedOutMovesToTheUserWhoSignsIn() {
        signInWith(5, "fav-merge")
        // The backend lists the moved favorite for the signed-in user.
        assertEquals(listOf(5L), app.appComponent.retrofit().create(FavoriteApi::class.java).getFavorites().blockingGet().body()!!.results)
        // The same id is written under the user's Firebase node as the ids list.
        assertEquals(listOf(5L), firebase("users/fav-merge/favorites").child("ids").value)
        // The favorite is moved rather than copied, so the anonymous list ends up empty.
        assertTrue(repository.getFavorites("anonymous").blockingGet().results.isEmpty())
    }

    @Test
    fun favoriteFromAnotherDeviceThatCannotBeUploadedIsKeptLocally() {
        signInWith(5, "fav-offline")
        backend.stop()
        try {
            // Writing ids 5 and 4 to Firebase, as another device would, while the backend can't be
            // reached.
            FirebaseDatabase.getInstance().getReference("users/fav-offline/favorites")
                .setValue(FavoriteFirebasePushModel(arrayListOf(5L, 4L), Date()))
            // The local list still takes in the new id and ends as 4, 5.
            settle { repository.getFavorites("fav-offline").blockingGet().results == listOf(4L, 5L) }
        } finally {
            backend.start()
        }
    }

    @Test
    fun aUserWithoutEmailIsNoLongerFollowedOnceAnotherSignsIn() {
        val firebase = FavoriteFirebaseDataSourceImpl()
        val seen = mutableListOf<List<Long>>()
        firebase.onFavoriteChanged().subscribe { seen.add(ArrayList(it)) }
        // The first user has an empty email. Switching to the second must stop updates from the
        // first user's node.
        firebase.setUser(AuthorizedUser("fav-noemail", "", "No Email", null))
        firebase.setUser(AuthorizedUser("fav-next", "fav-next@example.com", "Next", null))
        FirebaseDatabase.getInstance().getReference("users/fav-noemail/favorites")
            .setValue(FavoriteFirebasePushModel(arrayListOf(7L), Date()))
        settle()
        // No emitted list may contain 7, the id written under the earlier user's node.
        assertTrue(seen.toString(), seen.none { 7L in it })
    }

    /** Keeps [id] as a favorite while signed out, then signs [uid] in and waits until it is theirs. */
    private fun signInWith(id: Long, uid: String) {
        // A bare read of backend, done only for whatever its access sets up before the favorite is
        // stored.
        backend
        repository.addFavorite("anonymous", id).blockingAwait()
        settle()
        signIn(uid)
        settle { repository.getFavorites(uid).blockingGet().results == listOf(id) }
    }

    /**
     * The listener is removed after the first value. onCancelled does nothing, so a cancelled read
     * leaves settle waiting.
     */
    private fun firebase(path: String): DataSnapshot {
        var snapshot: DataSnapshot? = null
        val reference = FirebaseDatabase.getInstance().getReference(path)
        val listener = object : ValueEventListener {
            override fun onDataChange(data: DataSnapshot) { snapshot = data }
            override fun onCancelled(error: DatabaseError) {}
        }
        reference.addValueEventListener(listener)
        settle { snapshot != null }
        reference.removeEventListener(listener)
        return snapshot!!
    }
}
