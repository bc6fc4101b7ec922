/*
 * Robolectric tests of the navigation drawer: toggling it, moving between screens, the Google
 * sign-in and sign-out on its account header, the live Favorites and My listings counts, and
 * moving favourites kept by older installs into the current stores. Each test drives real
 * activities against the shared backend and reads what they show through texts. The helpers at the
 * end open screens, find cards and drawer rows by their first shown text, and click through to the
 * intents those rows start.
 */
package com.eldelin.expressions.account

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.app
import com.eldelin.expressions.backend
import com.eldelin.expressions.domain.mylistings.EditListingUsecase
import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.idToken
import com.eldelin.expressions.migration.MigrationManager
import com.eldelin.expressions.presentation.expressions.ExpressionActivity
import com.eldelin.expressions.presentation.favorites.FavoriteActivity
import com.eldelin.expressions.presentation.feedback.FeedbackActivity
import com.eldelin.expressions.presentation.mylistings.list.MyListingListActivity
import com.eldelin.expressions.presentation.settings.SettingActivity
import com.eldelin.expressions.settle
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import com.eldelin.expressions.texts
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AccountDrawerTest {
    /**
     * FirebaseAuth keeps its user across tests in the JVM, so signing out before and after keeps
     * one test's user from leaking into the next.
     */
    @Before fun setUp() = signOut()
    @After fun tearDown() = signOut()

    /**
     * Drawer texts while signed out, with the header first and then the entries in order. The
     * sign-in and sign-out tests compare against it exactly.
     */
    private val signedOutDrawer = listOf("My account", "Sign in with Google", "Expressions", "Favorites", "My listings", "Feedback", "More apps", "Settings")

    @Test
    fun entriesOpenTheirScreensTheCurrentOneNothingAndHomeTogglesTheDrawer() {
        val topics = open(ExpressionActivity::class.java).get()
        val layout = topics.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Passes the toolbar home button's id as a menu selection. frames then runs the slide to
        // its end, so the open check reads a settled drawer.
        topics.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        frames(layout)
        assertTrue(layout.isDrawerOpen(GravityCompat.START))
        topics.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        frames(layout)
        // isDrawerVisible and not isDrawerOpen, so a drawer still partly on screen would fail the
        // check.
        assertFalse(layout.isDrawerVisible(GravityCompat.START))

        // Each pair is a drawer title and the activity its click must start, compared by the class
        // name of the started intent's component.
        for ((title, screen) in listOf("Favorites" to FavoriteActivity::class.java, "My listings" to MyListingListActivity::class.java,
                "Feedback" to FeedbackActivity::class.java, "Settings" to SettingActivity::class.java)) {
            assertEquals(screen.name, pick(topics, title)?.component?.className)
        }
        // The entry for the screen already shown starts nothing. FavoriteActivity's own Favorites
        // entry is checked the same way below.
        assertNull(pick(topics, "Expressions"))
        val favorites = open(FavoriteActivity::class.java).get()
        assertEquals(ExpressionActivity::class.java.name, pick(favorites, "Expressions")?.component?.className)
        assertNull(pick(favorites, "Favorites"))
    }

    @Test
    fun accountEntrySignsInWithTheGoogleAccountAndScreensThatAskedNowAct() {
        // Backend posts last for the whole JVM, so the test adds its own topic post before the
        // screen loads.
        backend.addPost(6, SocialPost.Type_Topic)
        val screen = open(ExpressionActivity::class.java)
        val topics = screen.get()
        // Signed out, the like opens the sign-in prompt instead of liking. The assertion reads its
        // message and both buttons in order.
        card(topics, "Travel").findViewById<View>(R.id.likeButton).performClick()
        settle()
        assertEquals(listOf("Authentication is required. Sign-in with your Google Account?", "No, thanks", "Sign-in"),
                texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()

        assertEquals(signedOutDrawer, texts(drawer(topics)))
        // Clicks the header and checks the Google sign-in intent it started, keeping that intent
        // to answer with.
        val request = askToSignIn(topics)
        // Google's sign-in screen covers the topics until it answers with the account (the library's JSON form of one).
        screen.pause()
        // Parsed with GoogleSignInAccount.zaa. Its tokenId is idToken for acc-in, so the Firebase
        // sign-in that follows yields the uid acc-in.
        val account = GoogleSignInAccount.zaa("""{"id":"acc-in","tokenId":"${idToken("acc-in", "Ada In")}","email":"acc-in@example.com",
            "displayName":"Ada In","expirationTime":"4102444800","obfuscatedIdentifier":"acc-in","grantedScopes":[]}""")
        // Answers the recorded request with RESULT_OK and the account in the googleSignInAccount
        // extra, as the sign-in screen returns it.
        shadowOf(topics).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        screen.resume()
        settle()
        // FirebaseAuth now has acc-in, the toast confirms it, and the header shows name and email
        // instead of the sign-in prompt.
        assertEquals("acc-in", FirebaseAuth.getInstance().currentUser?.uid)
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Ada In", "acc-in@example.com"), texts(drawer(topics).getChildAt(0)))

        // The reset keeps the earlier prompt from satisfying the null check below. Signed in, the
        // like raises the count to 1 without asking.
        ShadowDialog.reset()
        card(topics, "Travel").findViewById<View>(R.id.likeButton).performClick()
        settle { "1" in texts(card(topics, "Travel")) }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun failedSignInResultSignsNobodyInAndIsLogged() {
        val topics = open(ExpressionActivity::class.java).get()
        // A cancelled result carries its Status in the googleSignInStatus extra.
        shadowOf(topics).receiveResult(askToSignIn(topics), Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        settle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(signedOutDrawer, texts(drawer(topics)))
        // The failure is logged under the Crashlytics tag with the Status text of the cancelled
        // sign-in at the start of the message.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").any { it.msg.startsWith("Error: Status{statusCode=unknown status code: 12501") })
    }

    @Test
    fun signOutEntryLeavesTheUsersFavoritesAndListings() {
        // Signed in before the screen opens, so the first load already belongs to acc-out.
        signIn("acc-out")
        val topics = open(ExpressionActivity::class.java).get()
        heart(topics, "Weather talk")
        addListing("Out of office")
        // Waits until both the favourite and the listing have reached the drawer, one of each.
        settle { counts(topics) == listOf(listOf("Favorites", "1"), listOf("My listings", "1")) }
        topics.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START, false)
        settle()
        // Signed in, a click on the header's accountLayout expands account rows such as Sign out
        // under the header instead of starting sign-in.
        drawer(topics).getChildAt(0).findViewById<View>(R.id.accountLayout).performClick()
        settle { entry(topics, "Sign out") != null }
        topics.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START, false)
        settle() // closed, the drawer leaves the account entries and its arrow points down again
        // Both values are compared as one pair, so a failure shows the entry and the arrow
        // rotation together.
        assertEquals(null to 0f, entry(topics, "Sign out") to drawer(topics).getChildAt(0).findViewById<View>(R.id.imgArrow).rotation)
        // Expands again to reach Sign out for real.
        drawer(topics).getChildAt(0).findViewById<View>(R.id.accountLayout).performClick()
        settle { entry(topics, "Sign out") != null }
        entry(topics, "Sign out")!!.performClick()
        settle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Although acc-out had a favourite and a listing, the drawer and both screens fall back to
        // their signed-out empty states.
        assertEquals(signedOutDrawer, texts(drawer(topics)))
        assertEquals(listOf("Favorites", "No favorites yet", "Tap the heart on a topic to keep it here."), shown(FavoriteActivity::class.java))
        assertEquals(listOf("My listings", "No listings yet", "Sign in to write your own expressions.", "Sign in with Google"),
                shown(MyListingListActivity::class.java))
    }

    @Test
    fun favoritesAndListingsEntriesCountAsTheyChangeOnEveryDrawerScreen() {
        signIn("acc-count")
        val topics = open(ExpressionActivity::class.java).get()
        // With nothing saved, each entry shows only its title, because texts drops empty or hidden
        // count views.
        assertEquals(listOf(listOf("Favorites"), listOf("My listings")), counts(topics))
        heart(topics, "Greetings")
        heart(topics, "Travel")
        addListing("Counting")
        settle { counts(topics) == listOf(listOf("Favorites", "2"), listOf("My listings", "1")) }
        // heart toggles, so a second tap on Travel removes it and Favorites goes from 2 to 1.
        heart(topics, "Travel")
        settle { counts(topics) == listOf(listOf("Favorites", "1"), listOf("My listings", "1")) }
        // A newly opened FavoriteActivity shows the same counts in its drawer, so the counts do
        // not belong to one screen.
        assertEquals(listOf(listOf("Favorites", "1"), listOf("My listings", "1")), counts(open(FavoriteActivity::class.java).get()))
    }

    @Test
    fun olderInstallsFavoritesBecomeFavoritesAndTheirOldDataGoes() {
        // Builds the older installs' userdata.sqlite by hand, with a FavoritedTopics table holding
        // topic ids 0 and 2.
        val legacy = app.getDatabasePath("userdata.sqlite").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(legacy, null).use { db ->
            db.execSQL("CREATE TABLE FavoritedTopics (topicId INTEGER)")
            listOf(0, 2).forEach { db.execSQL("INSERT INTO FavoritedTopics (topicId) VALUES (?)", arrayOf(it)) }
        }
        val store = app.appComponent.dataStoreService()
        // A further old favourite, id 5, kept in the data store under Favorites/ids.
        store.put("Favorites", "ids", arrayOf(5L))
        // App.onCreate migrated before the test could write the old data: the test runs the same migration again.
        MigrationManager.migrate(app).blockingAwait()

        val favorites = open(FavoriteActivity::class.java).get()
        val list = favorites.findViewById<RecyclerView>(R.id.recyclerView)
        val cards = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.expressionTitle)?.text?.toString() }
        // Three cards come from the two old sources together. They are compared as a set because
        // the order is not part of the check.
        assertEquals(setOf("Greetings", "Weather talk", "Déjà vu and feelings"), cards.toSet())
        // After a successful migration, both the old database and the data store key are gone.
        assertFalse(legacy.exists())
        assertFalse(store.exists("Favorites", "ids"))
    }

    @Test
    fun olderInstallsFavoritesThatCannotBeAddedStayForTheNextStart() {
        val legacy = app.getDatabasePath("userdata.sqlite").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(legacy, null).use { db ->
            db.execSQL("CREATE TABLE FavoritedTopics (topicId INTEGER)")
            db.execSQL("INSERT INTO FavoritedTopics (topicId) VALUES (?)", arrayOf(3))
        }
        // Signed in, so the migrated favourite goes to acc-offline.
        signIn("acc-offline")
        // With the backend stopped the favourite cannot be added. The finally block restarts the
        // backend even if migrate throws, because later tests share it.
        backend.stop()
        try {
            MigrationManager.migrate(app).blockingAwait()
        } finally {
            backend.start()
        }
        // The failed run keeps the old database, so the next start can try again.
        assertTrue(legacy.exists())
        // Runs again with the backend up; this time the file is deleted.
        MigrationManager.migrate(app).blockingAwait()
        assertFalse(legacy.exists())
        // The old topic id 3 must come back as favourite 4 for acc-offline; settle polls until it
        // does.
        settle { app.appComponent.favoriteRepository().getFavorites("acc-offline").blockingGet().results == listOf(4L) }
    }

    /**
     * Touching backend starts it if no test has yet. setup runs the screen up to resumed, and
     * settle waits for its data.
     */
    private fun <T : Activity> open(screen: Class<T>) =
            backend.let { Robolectric.buildActivity(screen, Intent(app, screen)).setup().also { settle() } }

    /**
     * Only the texts under the screen's coordinatorLayout.
     */
    private fun shown(screen: Class<out Activity>) = texts(open(screen).get().findViewById(R.id.coordinatorLayout))

    /**
     * Creates the listing as the current user through EditListingUsecase with the graph's
     * repositories, without going through the listing screens.
     */
    private fun addListing(title: String) = with(app.appComponent) {
        EditListingUsecase(myListingRepository(), authorizationRepository())
                .createOrUpdate(MyListing(topic = MyListing.Topic(title), phrases = mutableListOf(MyListing.Phrase(sentence = "Back soon")))).blockingAwait()
    }

    /**
     * Searches only rows that are laid out; first throws when no card has that title.
     */
    private fun card(screen: Activity, title: String): View = screen.findViewById<RecyclerView>(R.id.recyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.expressionTitle)?.text == title }
    }

    private fun heart(screen: Activity, title: String) {
        // Each click toggles, so a second call on the same title removes the favourite.
        card(screen, title).findViewById<View>(R.id.imgFavorite).performClick()
        settle()
    }

    /** The drawer's list, opened without the slide Robolectric never ends. */
    private fun drawer(screen: Activity): RecyclerView {
        // Every row lookup calls this first, so each lookup sees the drawer open and laid out.
        screen.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        settle()
        return screen.findViewById(R.id.leftDrawer)
    }

    private fun entry(screen: Activity, title: String): View? = drawer(screen).let { list ->
        (1 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).firstOrNull() == title }
    }

    /**
     * Each list is an entry's texts, such as [Favorites, 2], or just [Favorites] at zero. The !!
     * fails when an entry is missing.
     */
    private fun counts(screen: Activity) = listOf("Favorites", "My listings").map { texts(entry(screen, it)!!) }

    /** Clicks the account entry, signed out; the sign-in intent it started. */
    private fun askToSignIn(screen: Activity): Intent {
        drawer(screen).getChildAt(0).findViewById<View>(R.id.accountLayout).performClick()
        // Taking the next started-for-result activity also removes it from Robolectric's queue, so
        // it can be read only once.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.intent.action)
        return request.intent
    }

    /** Picks [title] in the screen's drawer; the screen it starts after the drawer's 250 ms delay, or null. */
    private fun pick(screen: Activity, title: String): Intent? {
        entry(screen, title)!!.performClick()
        // 400 ms of wall time leaves a margin over the delay before settle runs the looper.
        // nextStartedActivity is null when the click started nothing.
        Thread.sleep(400)
        settle()
        return shadowOf(screen).nextStartedActivity
    }

    /** Draws the frames Robolectric doesn't, so the drawer's slide runs to its end. */
    private fun frames(layout: DrawerLayout) = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        layout.computeScroll()
    }
}
