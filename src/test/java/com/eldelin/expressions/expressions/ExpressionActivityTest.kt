/*
 * Drives the topics screen under Robolectric against the test backend. seed puts six topic posts
 * on the backend and adds likes and comments through signed HTTP calls, and open starts the screen
 * and waits until all six titles show. The tests then act through views, toolbar menu items,
 * dialogs and synthesized touches. Each check waits with settle on a condition over the visible
 * cards, because loads and backend calls finish asynchronously. tearDown signs out after every
 * test, so each test starts anonymous.
 */
package com.eldelin.expressions.expressions

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eldelin.expressions.R
import com.eldelin.expressions.app
import com.eldelin.expressions.backend
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.idToken
import com.eldelin.expressions.presentation.core.toastAndLogDebug
import com.eldelin.expressions.presentation.details.ExpressionDetailActivity
import com.eldelin.expressions.presentation.expressions.ExpressionActivity
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity
import com.eldelin.expressions.settle
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import com.eldelin.expressions.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * The tall screen qualifier lets the RecyclerView attach all six cards at once, which cards and
 * titles need because they only look at attached children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ExpressionActivityTest {
    @After fun tearDown() = signOut()

    /**
     * The six titles in default order. The tests' ids map to them in this order: 1 is Greetings, 3
     * is Weather talk, 4 is Work and office, 5 is Déjà vu and feelings and 6 is Travel.
     */
    private val all = listOf("Greetings", "Café culture", "Weather talk", "Work and office", "Déjà vu and feelings", "Travel")

    /** Fresh topic posts 1-6 on the backend, then [likes] and [comments] per topic id from users of this test. */
    private fun seed(likes: Map<Long, Int> = emptyMap(), comments: Map<Long, Int> = emptyMap()) {
        (1L..6L).forEach { backend.addPost(it, SocialPost.Type_Topic) }
        // Each like is sent as a different user (topics-0, topics-1, …), so n likes on one id come
        // from n distinct users.
        likes.forEach { (id, n) -> repeat(n) { api("POST", "socials/likes/$id", "topics-$it") } }
        // Comments follow the same scheme, with bodies c0, c1 and so on.
        comments.forEach { (id, n) -> repeat(n) { api("POST", "socials/comments/$id", "topics-$it", """{"comment":"c$it"}""") } }
    }

    /**
     * Sends one request signed with a bearer token for uid and fails the test on any status but
     * 200.
     */
    private fun api(method: String, path: String, uid: String, body: String? = null) {
        val connection = URL("http://api.example/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer ${idToken(uid)}")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading responseCode is what performs the request, so a failed call surfaces here.
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }

    /**
     * setup() takes the activity through create, start and resume. The wait then requires exactly
     * the six titles in default order, so counts may still be loading when this returns.
     */
    private fun open(): ExpressionActivity =
            Robolectric.buildActivity(ExpressionActivity::class.java, Intent(app, ExpressionActivity::class.java)).setup().get()
                    .also { settle { titles(it) == all } }

    /**
     * Children without an expressionTitle, such as the empty-state row, are dropped. This means
     * the list can have children while cards is empty.
     */
    private fun cards(topics: ExpressionActivity): List<View> = topics.findViewById<RecyclerView>(R.id.recyclerView).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.expressionTitle) != null }
    }

    /**
     * first throws if no attached card has that title.
     */
    private fun card(topics: ExpressionActivity, title: String) = cards(topics).first { it.text(R.id.expressionTitle) == title }

    private fun titles(topics: ExpressionActivity) = cards(topics).map { it.text(R.id.expressionTitle) }

    /**
     * Yields null for a view that isn't VISIBLE. The tests read a hidden like count as null to
     * mean that no count is shown.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /**
     * Gives the drawable resource id the heart image was built from, for comparison with
     * ic_favorite_on or ic_favorite_off.
     */
    private fun View.favoriteIcon() = shadowOf(findViewById<ImageView>(R.id.imgFavorite).drawable).createdFromResId

    private fun menuItem(topics: ExpressionActivity, id: Int) = topics.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    /**
     * The query is set without submitting, so the list has to react to the text change alone.
     */
    private fun search(topics: ExpressionActivity, text: String) =
            (menuItem(topics, R.id.actionSearch).actionView as SearchView).setQuery(text, false)

    private fun sortDialog(topics: ExpressionActivity): AlertDialog {
        topics.onOptionsItemSelected(menuItem(topics, R.id.actionSort))
        // The dialog is taken before settle so that the returned instance is the one this menu
        // selection opened.
        return (ShadowDialog.getLatestDialog() as AlertDialog).also { settle() }
    }

    /**
     * Drags the list down past the refresh distance as a finger would; the spinner then starts, and its end (a view
     * animation, which Robolectric doesn't run) hands over to the screen's refresh listener.
     */
    private fun pull(topics: ExpressionActivity) {
        val layout = topics.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // One timestamp serves as both down time and event time for every event of the drag.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 40) }
        touch(MotionEvent.ACTION_UP, 810f)
        // Checks that the gesture itself started the refresh, so the direct listener call below
        // can't hide a drag that didn't register.
        assertTrue(layout.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun browseShowsCardsWithCountsAndFavoriteMark() {
        // Seeds two likes and one comment on Weather talk (id 3).
        seed(likes = mapOf(3L to 2), comments = mapOf(3L to 1))
        // The favorite is stored for the anonymous user before the screen opens, so the card must
        // pick it up on its first load.
        app.appComponent.favoriteRepository().addFavorite(AuthorizedUser.ANONYMOUS.id, 3).blockingAwait()
        val topics = open()
        // Counts can arrive after the titles, so the test waits for the like count before reading
        // the card.
        settle { card(topics, "Weather talk").text(R.id.likeCountButton) == "2" }
        val weather = card(topics, "Weather talk")
        // Visible texts in order: title, description, like count, reply count.
        assertEquals(listOf("Weather talk", "Small talk about the weather.", "2", "1"), texts(weather))
        assertEquals(R.drawable.ic_favorite_on, weather.favoriteIcon())
        assertEquals(R.drawable.ic_favorite_off, card(topics, "Travel").favoriteIcon())
    }

    /**
     * "DEJA VU" has to match "Déjà vu and feelings" despite the case and the accents.
     */
    @Test
    fun searchNarrowsIgnoringCaseSpacesAndAccentsThenShowsEmptyState() {
        val topics = open()
        search(topics, "DEJA VU")
        settle { titles(topics) == listOf("Déjà vu and feelings") }
        search(topics, "zebra")
        // Waits until no card is left but the list still shows text, meaning the empty-state row
        // has replaced the cards.
        settle { cards(topics).isEmpty() && texts(topics.findViewById(R.id.recyclerView)).isNotEmpty() }
        assertEquals(listOf("Nothing found", "No topic matches your search."), texts(topics.findViewById(R.id.recyclerView)))
        // An empty query brings back all six cards in default order.
        search(topics, "")
        settle { titles(topics) == all }
    }

    @Test
    fun eachSortOptionReordersTheCardsAndStaysChosen() {
        // Likes: id 5 has 2 and id 3 has 1. Comments: id 6 has 2 and id 2 has 1.
        seed(likes = mapOf(5L to 2, 3L to 1), comments = mapOf(6L to 2, 2L to 1))
        val topics = open()
        // Waits for a count of each kind to show before sorting, so the sorts work on loaded
        // counts.
        settle { card(topics, "Travel").text(R.id.replyCountButton) == "2" && card(topics, "Déjà vu and feelings").text(R.id.likeCountButton) == "2" }
        // Name order: Café culture, Déjà vu and feelings, Greetings, Travel, Weather talk, Work
        // and office.
        val byName = all.sortedBy { it.lowercase() }
        // Each pair is a dialog position and the order it should produce. Ties keep default order.
        // For example, under Most liked, Déjà vu (2) and Weather talk (1) come first, followed by
        // the four unliked topics in id order 1, 2, 4, 6. The list ends with option 0 to check
        // that default order comes back.
        val orders = listOf(1 to byName, 2 to byName.reversed(),
                3 to listOf("Déjà vu and feelings", "Weather talk", "Greetings", "Café culture", "Work and office", "Travel"),
                4 to listOf("Travel", "Café culture", "Greetings", "Weather talk", "Work and office", "Déjà vu and feelings"),
                0 to all)
        sortDialog(topics).run {
            assertEquals(listOf("Default order", "Name (A to Z)", "Name (Z to A)", "Most liked", "Most commented"),
                    (0 until listView.adapter.count).map { listView.adapter.getItem(it).toString() })
            // Default order is the option checked before any choice.
            assertEquals(0, listView.checkedItemPosition)
            dismiss()
        }
        orders.forEach { (option, expected) ->
            sortDialog(topics).listView.run { performItemClick(null, option, option.toLong()) }
            settle { titles(topics) == expected }
            // Reopening the dialog must show the option just chosen as checked.
            sortDialog(topics).run {
                assertEquals(option, listView.checkedItemPosition)
                dismiss()
            }
        }
    }

    @Test
    fun pullToRefreshFollowsTheBackendAndReportsAnUnreachableOne() {
        seed()
        val topics = open()
        // This like comes from another user after the screen has loaded, so only a refresh can
        // show it.
        api("POST", "socials/likes/4", "topics-refresh")
        settle()
        // Without a pull, the count stays hidden.
        assertNull(card(topics, "Work and office").text(R.id.likeCountButton))
        pull(topics)
        settle { card(topics, "Work and office").text(R.id.likeCountButton) == "1" }
        // The spinner has to stop once the refresh finishes.
        assertFalse(topics.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
        // The backend is restarted in finally so a failed assertion can't leave it down for later
        // tests.
        backend.stop()
        try {
            pull(topics)
            settle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
            // A failed refresh keeps the cards already shown.
            assertEquals(all, titles(topics))
            assertFalse(topics.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
        } finally {
            backend.start()
        }
    }

    @Test
    fun anErrorWithoutAMessageIsToastedByItsName() {
        // An exception with no message is toasted as its class name.
        open().toastAndLogDebug(IllegalStateException())
        assertEquals("java.lang.IllegalStateException", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cardOpensTheTopicItsLikesAndItsReplies() {
        seed(likes = mapOf(1L to 1))
        val topics = open()
        settle { card(topics, "Greetings").text(R.id.likeCountButton) == "1" }
        // Tapping the card opens the detail screen with the topic id in extra.id.
        card(topics, "Greetings").performClick()
        shadowOf(topics).nextStartedActivity.run {
            assertEquals(ExpressionDetailActivity::class.java.name, component!!.className)
            assertEquals(1L, getLongExtra("extra.id", 0))
        }
        // Tapping the like count shows SocialLikeFragment, found by its class-name tag.
        card(topics, "Greetings").findViewById<View>(R.id.likeCountButton).performClick()
        settle()
        assertTrue(topics.supportFragmentManager.findFragmentByTag(SocialLikeFragment::class.java.name) is SocialLikeFragment)
        // Reply opens the social screen with the topic's socialId and its title as extras.
        card(topics, "Greetings").findViewById<View>(R.id.replyButton).performClick()
        shadowOf(topics).nextStartedActivity.run {
            assertEquals(SocialActivity::class.java.name, component!!.className)
            assertEquals(1L, getLongExtra("extra.socialId", 0))
            assertEquals("Greetings", getStringExtra("extra.title"))
        }
    }

    @Test
    fun favoriteMarkTogglesTheTopicInFavorites() {
        val topics = open()
        // Travel is id 6. The favorite is kept for the anonymous user, as the repository check
        // shows.
        card(topics, "Travel").findViewById<View>(R.id.imgFavorite).performClick()
        settle { card(topics, "Travel").favoriteIcon() == R.drawable.ic_favorite_on }
        assertTrue(app.appComponent.favoriteRepository().getFavorites(AuthorizedUser.ANONYMOUS.id).blockingGet().results.contains(6L))
        // A second tap turns the mark off again.
        card(topics, "Travel").findViewById<View>(R.id.imgFavorite).performClick()
        settle { card(topics, "Travel").favoriteIcon() == R.drawable.ic_favorite_off }
    }

    @Test
    fun likeAsksToSignInThenLikesAndUnlikesThroughTheBackend() {
        seed()
        val topics = open()
        val like = { card(topics, "Weather talk").findViewById<View>(R.id.likeButton) }
        // Signed out, a like only brings up the sign-in dialog.
        like().performClick()
        settle()
        assertEquals("Authentication is required. Sign-in with your Google Account?",
                (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Signs in directly instead of going through the dialog.
        signIn("topics-liker")
        like().performClick()
        // The like goes through the backend, and the count shows 1 with the button selected.
        settle { card(topics, "Weather talk").text(R.id.likeCountButton) == "1" }
        assertTrue(like().isSelected)
        like().performClick()
        // Unliking brings the count back to zero, and a zero count is hidden, so it reads as null.
        settle { card(topics, "Weather talk").text(R.id.likeCountButton) == null }
        assertFalse(like().isSelected)
    }
}
