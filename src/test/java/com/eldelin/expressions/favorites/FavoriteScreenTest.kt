/*
 * Drives the favorites screen, reached the way a user reaches it. openFavorites starts the topics
 * screen, taps Favorites in its drawer and builds the activity from the intent that tap started.
 * Favorites are seeded and read back through the repository, for the anonymous user unless a uid
 * is given. The tests compare all text under the coordinator layout with what the repository holds
 * afterwards. Gestures are synthesized by drag, and idle advances the main looper clock so that
 * snackbar actions and timeouts run.
 */
package com.eldelin.expressions.favorites

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.eldelin.expressions.R
import com.eldelin.expressions.app
import com.eldelin.expressions.backend
import com.eldelin.expressions.data.favorites.remote.FavoriteApi
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.presentation.details.ExpressionDetailActivity
import com.eldelin.expressions.presentation.expressions.ExpressionActivity
import com.eldelin.expressions.presentation.favorites.FavoriteActivity
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity
import com.eldelin.expressions.settle
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import com.eldelin.expressions.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FavoriteScreenTest {
    @After fun tearDown() = signOut()

    @Test
    fun listShowsTheFavoriteTopicsOrTheEmptyState() {
        val screen = openFavorites()
        assertEquals(listOf("Favorites", "No favorites yet", "Tap the heart on a topic to keep it here."), shown(screen.get()))
        store(1, 3)
        screen.pause().resume()
        settle()
        val cards = shown(screen.get())
        assertTrue(cards.toString(), cards.containsAll(listOf("Greetings", "Weather talk")))
        assertFalse(cards.toString(), "Café culture" in cards || "No favorites yet" in cards)
    }

    @Test
    fun removingOffersUndoAndStoresWhatIsNotUndone() {
        // Stores Greetings (1), Café culture (2) and Work and office (4).
        store(1, 2, 4)
        val screen = openFavorites()
        val activity = screen.get()
        heart(activity, "Greetings")
        assertTrue(shown(activity).contains("Favorite removed!") && "Greetings" !in shown(activity))
        // Undo on the snackbar brings the card back and leaves storage unchanged.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        idle(Duration.ofSeconds(1))
        assertTrue("Greetings" in shown(activity))
        assertEquals(listOf(1L, 2L, 4L), stored())

        // A sideways swipe removes the card the same way the heart does.
        swipe(activity, "Café culture")
        assertTrue(shown(activity).contains("Favorite removed!") && "Café culture" !in shown(activity))
        // Lets the main looper run four seconds without an undo, after which the removal of id 2
        // must reach storage.
        idle(Duration.ofSeconds(4))
        settle { stored() == listOf(1L, 4L) }

        // Two removals in a row. After both, only id 4 is gone from the display while storage
        // holds 4, so the earlier removal is committed while the later one stays pending.
        heart(activity, "Greetings")
        heart(activity, "Work and office")
        settle { stored() == listOf(4L) }
        assertTrue("No favorites yet" in shown(activity))
        // Pausing the screen commits the pending removal.
        screen.pause()
        settle { stored().isEmpty() }
    }

    @Test
    fun pullToRefreshFetchesTheSignedInUsersFavoritesAndStoresThem() {
        signIn("fav-sync")
        val activity = openFavorites().get()
        assertTrue("No favorites yet" in shown(activity))
        // The ids are added through the API as the signed-in user, so only a refresh can bring
        // them to the screen.
        api().addFavorites(listOf(5L, 6L)).blockingAwait()
        pull(activity)
        settle { "Travel" in shown(activity) }
        assertTrue("Déjà vu and feelings" in shown(activity))
        // Sorted because the order of the stored ids isn't checked.
        assertEquals(listOf(5L, 6L), stored("fav-sync").sorted())
    }

    @Test
    fun unreachableBackendShowsTheNetworkErrorRowWhoseRetrySyncsAgain() {
        signIn("fav-down")
        // A bare read of backend, done for its access side effects before the API call.
        backend
        api().addFavorite(4L).blockingAwait()
        backend.stop()
        // The backend comes back up before the error row is tapped, so the retry can succeed.
        val activity = try {
            openFavorites().get().also { pull(it); settle() }
        } finally {
            backend.start()
        }
        // Only the header and the network-error row are shown.
        assertEquals(listOf("Favorites", "Server is not available"), shown(activity))
        rowOf(activity, "Server is not available").performClick()
        settle { "Work and office" in shown(activity) }
        assertEquals(listOf(4L), stored("fav-down"))
    }

    @Test
    fun cardOpensTheTopicAndItsRepliesAndAsksToSignInBeforeALike() {
        store(2)
        val activity = openFavorites().get()
        // Café culture is id 2. A card tap opens the detail screen with that id.
        rowOf(activity, "Café culture").performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ExpressionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(2L, detail.getLongExtra("extra.id", 0))

        rowOf(activity, "Café culture").findViewById<View>(R.id.replyButton).performClick()
        val replies = shadowOf(activity).nextStartedActivity
        assertEquals(SocialActivity::class.java.name, replies.component!!.className)
        assertEquals(2L, replies.getLongExtra("extra.socialId", 0))
        assertEquals("Café culture", replies.getStringExtra("extra.title"))

        rowOf(activity, "Café culture").findViewById<View>(R.id.likeButton).performClick()
        settle()
        // Signed out, a like brings up the sign-in dialog.
        assertTrue("Authentication is required. Sign-in with your Google Account?" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun likeFromACardCountsItAndTheCountListsWhoLiked() {
        // The topic needs a post on the backend before it can be liked.
        backend.addPost(3, SocialPost.Type_Topic)
        signIn("fav-like", "Fay Liker")
        app.appComponent.favoriteRepository().addFavorite("fav-like", 3).blockingAwait()
        val activity = openFavorites().get()
        rowOf(activity, "Weather talk").findViewById<View>(R.id.likeButton).performClick()
        settle { rowOf(activity, "Weather talk").findViewById<View>(R.id.likeButton).isSelected }
        val count = rowOf(activity, "Weather talk").findViewById<TextView>(R.id.likeCountButton)
        assertEquals("1", count.text.toString())

        // Tapping the count opens a dialog that lists the liker's display name.
        count.performClick()
        settle { ShadowDialog.getLatestDialog()?.let { "Fay Liker" in texts(it.window!!.decorView) } == true }
    }

    private fun api() = app.appComponent.retrofit().create(FavoriteApi::class.java)

    /**
     * Drags across the row's vertical centre from x 10 to the list's full width.
     */
    private fun swipe(activity: FavoriteActivity, title: String) {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // top is relative to the list, which is also the view that receives the drag.
        val y = rowOf(activity, title).run { top + height / 2f }
        drag(list, 10f, y, list.width.toFloat(), y)
        idle(Duration.ofSeconds(1))
        settle()
    }

    /** Pulls the list down as a user does, past the refresh distance. */
    private fun pull(activity: FavoriteActivity) {
        val layout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Drags straight down the middle of the layout from y 10 to y 1200.
        drag(layout, layout.width / 2f, 10f, layout.width / 2f, 1200f)
        assertTrue(layout.isRefreshing)
        // The spinner calls the refresh listener when its animation ends, which Robolectric doesn't report to the view.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as OnRefreshListener).onRefresh()
        // Lets the refresh the listener started finish.
        settle()
    }

    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val start = SystemClock.uptimeMillis()
        // Thirty moves 20 ms apart on a straight line. For example, from y 10 to y 1200, step 15
        // is at y 605 and at time start + 300.
        fun touch(action: Int, step: Int) = view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20L, action,
            x0 + (x1 - x0) * step / 30, y0 + (y1 - y0) * step / 30, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..30) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 30)
    }

    /**
     * Adds the ids to the anonymous user's favorites and blocks until they are stored.
     */
    private fun store(vararg ids: Long) =
        app.appComponent.favoriteRepository().addFavorites("anonymous", ids.toList()).blockingAwait()

    private fun stored(uid: String = "anonymous") = app.appComponent.favoriteRepository().getFavorites(uid).blockingGet().results

    private fun shown(activity: FavoriteActivity) = texts(activity.findViewById(R.id.coordinatorLayout))

    /**
     * Advances the main looper clock by duration and runs the tasks that come due.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun heart(activity: FavoriteActivity, title: String) {
        rowOf(activity, title).findViewById<View>(R.id.imgFavorite).performClick()
        settle()
    }

    /**
     * Picks the first attached row whose texts contain title. first throws if there is none.
     */
    private fun rowOf(activity: FavoriteActivity, title: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
    }

    /** Opens the topics screen as the launcher does and picks Favorites in its drawer. */
    private fun openFavorites(): ActivityController<FavoriteActivity> {
        // A bare read of backend, done for its access side effects before the topics screen loads.
        backend
        val topics = Robolectric.buildActivity(ExpressionActivity::class.java).setup().get()
        settle()
        // Opened without animation, so the drawer's rows lay out at once.
        topics.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        settle()
        // The drawer row whose first text is Favorites gets the tap.
        val drawer = topics.findViewById<RecyclerView>(R.id.leftDrawer)
        (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { texts(it).firstOrNull() == "Favorites" }.performClick()
        // Waits until the tap has started an activity, then peeks without consuming the intent.
        settle { shadowOf(topics).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent the tap produced, and the favorites screen is built
        // from it.
        return Robolectric.buildActivity(FavoriteActivity::class.java, shadowOf(topics).nextStartedActivity).setup().also { settle() }
    }
}
