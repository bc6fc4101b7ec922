/*
 * Checks the listing repository and EditListingUsecase below the screens. It covers the usecase's
 * validation and how it saves an unknown id, the on-disk store used for the uid "anonymous", and
 * the Firebase store that follows a signed-in uid. Results are read with blocking calls, and
 * remote changes are awaited with settle.
 */
package com.eldelin.expressions.mylistings

import com.eldelin.expressions.app
import com.eldelin.expressions.data.mylistings.local.MyListingLocalDataSourceImpl
import com.eldelin.expressions.domain.mylistings.EditListingUsecase
import com.eldelin.expressions.domain.mylistings.exceptions.InvalidListingException
import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.settle
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MyListingStoreTest {
    /**
     * Only the Firebase test signs in; the others run signed out and store under "anonymous".
     */
    @After fun tearDown() = signOut()

    private val repository get() = app.appComponent.myListingRepository()

    @Test
    fun editRefusesBlankTopicsAndPhrasesAndSavesAnUnknownIdWithItsOwnCreationDate() {
        val usecase = EditListingUsecase(repository, app.appComponent.authorizationRepository())
        // Both the topic and the second phrase's sentence are blank, though that phrase has a
        // meaning; RxJava 2's Completable.blockingGet returns the error instead of throwing it.
        val error = usecase.createOrUpdate(MyListing(topic = MyListing.Topic(" "),
            phrases = mutableListOf(MyListing.Phrase(1, "Hi"), MyListing.Phrase(2, " ", "only a meaning")))).blockingGet()
        assertTrue(error is InvalidListingException)
        error as InvalidListingException
        // errors is a bit set combined with or, and phraseErrors is keyed by the phrase's
        // zero-based index, so 1 is the blank second phrase while "Hi" at 0 is fine.
        assertEquals(InvalidListingException.ERROR_TOPIC_EMPTY or InvalidListingException.ERROR_PHRASE_EMPTY to mapOf(1 to InvalidListingException.ERROR_PHRASE_EMPTY), error.errors to error.phraseErrors)
        // A refused listing leaves nothing stored.
        assertTrue(repository.getAll("anonymous").blockingGet().isEmpty())

        // Id 77 is not stored yet: it is saved under that id and keeps its own creation date,
        // while the null modified date is filled with the time of saving.
        usecase.createOrUpdate(MyListing(77, Date(5000), null, MyListing.Topic("Imported"))).blockingAwait()
        val saved = repository.getAll("anonymous").blockingGet().single()
        assertEquals(listOf(77L, "Imported", Date(5000)), listOf(saved.id, saved.topic.topic, saved.dateCreated))
        assertTrue(saved.dateModified!!.time > 5000)
    }

    @Test
    fun localStoreKeepsEachUsersListingsOnDisk() {
        repository.save("anonymous", listing(1, "One")).blockingAwait()
        repository.save("anonymous", listing(2, "Two")).blockingAwait()
        // Saving id 1 again replaces the first "One" instead of adding a second listing.
        repository.save("anonymous", listing(1, "One again")).blockingAwait()
        repository.remove("anonymous", 2).blockingAwait()
        assertEquals(listOf("One again"), repository.getAll("anonymous").blockingGet().map { it.topic.topic })

        // A new data source over the same data store still sees id 1, so the listings outlive the
        // repository's memory, and another uid reads nothing.
        val disk = MyListingLocalDataSourceImpl(app.appComponent.dataStoreService())
        assertEquals(listOf(1L), disk.load("anonymous").blockingGet().objects.map { it.id })
        assertTrue(disk.load("someone-else").blockingGet().objects.isEmpty())
        repository.clear("anonymous").blockingAwait()
        assertTrue(repository.getAll("anonymous").blockingGet().isEmpty())
    }

    @Test
    fun firebaseStoreFollowsTheSignedInUser() {
        signIn("ml-remote")
        // The test observer records each value onDataChanged emits, used below as the listing
        // count.
        val counts = repository.onDataChanged().test()
        repository.save("ml-remote", listing(7, "Seven")).blockingAwait()
        assertEquals("Seven", remote("users/ml-remote/mylistings/objects/7/topic/topic"))

        // another device of the user adds a listing
        FirebaseDatabase.getInstance().getReference("users/ml-remote/mylistings/objects/8").setValue(listing(8, "Eight"))
        // The write from outside the repository must reach it through Firebase; the count reaching
        // 2 means both 7 and 8 are seen.
        settle { counts.values().lastOrNull() == 2 }
        assertEquals(listOf(7L, 8L), repository.getAll("ml-remote").blockingGet().map { it.id })

        repository.remove("ml-remote", 7).blockingAwait()
        assertNull(remote("users/ml-remote/mylistings/objects/7"))
        signOut()
        // After sign-out, the signed-out user's listings are expected to disappear for that uid.
        settle { repository.getAll("ml-remote").blockingGet().isEmpty() }
    }

    private fun listing(id: Long, topic: String) = MyListing(id, Date(1000), Date(1000), MyListing.Topic(topic))

    /**
     * A one-off read: the listener waits for the first snapshot and is then removed, and the
     * snapshot's value is null where nothing is stored at the path.
     */
    private fun remote(path: String): Any? {
        var snapshot: DataSnapshot? = null
        val listener = object : ValueEventListener {
            override fun onDataChange(data: DataSnapshot) { snapshot = data }
            override fun onCancelled(error: DatabaseError) {}
        }
        FirebaseDatabase.getInstance().getReference(path).run {
            addValueEventListener(listener)
            settle { snapshot != null }
            removeEventListener(listener)
        }
        return snapshot!!.value
    }
}
