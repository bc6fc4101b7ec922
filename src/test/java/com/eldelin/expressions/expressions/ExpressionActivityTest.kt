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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ExpressionActivityTest {
    @After fun tearDown() = signOut()

    private val all = listOf("Greetings", "Café culture", "Weather talk", "Work and office", "Déjà vu and feelings", "Travel")

    /** Fresh topic posts 1-6 on the backend, then [likes] and [comments] per topic id from users of this test. */
    private fun seed(likes: Map<Long, Int> = emptyMap(), comments: Map<Long, Int> = emptyMap()) {
        (1L..6L).forEach { backend.addPost(it, SocialPost.Type_Topic) }
        likes.forEach { (id, n) -> repeat(n) { api("POST", "socials/likes/$id", "topics5-$it") } }
        comments.forEach { (id, n) -> repeat(n) { api("POST", "socials/comments/$id", "topics5-$it", """{"comment":"c$it"}""") } }
    }

    private fun api(method: String, path: String, uid: String, body: String? = null) {
        val c = URL("http://api.example/v1/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer ${idToken(uid)}")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        assertEquals(200, c.responseCode)
        c.disconnect()
    }

    private fun open(): ExpressionActivity =
            Robolectric.buildActivity(ExpressionActivity::class.java, Intent(app, ExpressionActivity::class.java)).setup().get()
                    .also { settle { titles(it) == all } }

    private fun cards(a: ExpressionActivity): List<View> = a.findViewById<RecyclerView>(R.id.recyclerView).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.expressionTitle) != null }
    }

    private fun card(a: ExpressionActivity, title: String) = cards(a).first { it.text(R.id.expressionTitle) == title }

    private fun titles(a: ExpressionActivity) = cards(a).map { it.text(R.id.expressionTitle) }

    private fun View.text(id: Int) = findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun View.favoriteIcon() = shadowOf(findViewById<ImageView>(R.id.imgFavorite).drawable).createdFromResId

    private fun menuItem(a: ExpressionActivity, id: Int) = a.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    private fun search(a: ExpressionActivity, text: String) =
            (menuItem(a, R.id.actionSearch).actionView as SearchView).setQuery(text, false)

    private fun sortDialog(a: ExpressionActivity): AlertDialog {
        a.onOptionsItemSelected(menuItem(a, R.id.actionSort))
        return (ShadowDialog.getLatestDialog() as AlertDialog).also { settle() }
    }

    /**
     * Drags the list down past the refresh distance as a finger would; the spinner then starts, and its end (a view
     * animation, which Robolectric doesn't run) hands over to the screen's refresh listener.
     */
    private fun pull(a: ExpressionActivity) {
        val layout = a.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 40) }
        touch(MotionEvent.ACTION_UP, 810f)
        assertTrue(layout.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun browseShowsCardsWithCountsAndFavoriteMark() {
        seed(likes = mapOf(3L to 2), comments = mapOf(3L to 1))
        app.appComponent.favoriteRepository().addFavorite(AuthorizedUser.ANONYMOUS.id, 3).blockingAwait()
        val a = open()
        settle { card(a, "Weather talk").text(R.id.likeCountButton) == "2" }
        val weather = card(a, "Weather talk")
        assertEquals(listOf("Weather talk", "Small talk about the weather.", "2", "1"), texts(weather))
        assertEquals(R.drawable.ic_favorite_on, weather.favoriteIcon())
        assertEquals(R.drawable.ic_favorite_off, card(a, "Travel").favoriteIcon())
    }

    @Test
    fun searchNarrowsIgnoringCaseSpacesAndAccentsThenShowsEmptyState() {
        val a = open()
        search(a, "DEJA VU")
        settle { titles(a) == listOf("Déjà vu and feelings") }
        search(a, "zebra")
        settle { cards(a).isEmpty() && texts(a.findViewById(R.id.recyclerView)).isNotEmpty() }
        assertEquals(listOf("Nothing found", "No topic matches your search."), texts(a.findViewById(R.id.recyclerView)))
        search(a, "")
        settle { titles(a) == all }
    }

    @Test
    fun eachSortOptionReordersTheCardsAndStaysChosen() {
        seed(likes = mapOf(5L to 2, 3L to 1), comments = mapOf(6L to 2, 2L to 1))
        val a = open()
        settle { card(a, "Travel").text(R.id.replyCountButton) == "2" && card(a, "Déjà vu and feelings").text(R.id.likeCountButton) == "2" }
        val byName = all.sortedBy { it.lowercase() }
        val orders = listOf(1 to byName, 2 to byName.reversed(),
                3 to listOf("Déjà vu and feelings", "Weather talk", "Greetings", "Café culture", "Work and office", "Travel"),
                4 to listOf("Travel", "Café culture", "Greetings", "Weather talk", "Work and office", "Déjà vu and feelings"),
                0 to all)
        sortDialog(a).run {
            assertEquals(listOf("Default order", "Name (A to Z)", "Name (Z to A)", "Most liked", "Most commented"),
                    (0 until listView.adapter.count).map { listView.adapter.getItem(it).toString() })
            assertEquals(0, listView.checkedItemPosition)
            dismiss()
        }
        orders.forEach { (option, expected) ->
            sortDialog(a).listView.run { performItemClick(null, option, option.toLong()) }
            settle { titles(a) == expected }
            sortDialog(a).run {
                assertEquals(option, listView.checkedItemPosition)
                dismiss()
            }
        }
    }

    @Test
    fun pullToRefreshFollowsTheBackendAndReportsAnUnreachableOne() {
        seed()
        val a = open()
        api("POST", "socials/likes/4", "topics5-refresh")
        settle()
        assertNull(card(a, "Work and office").text(R.id.likeCountButton))
        pull(a)
        settle { card(a, "Work and office").text(R.id.likeCountButton) == "1" }
        assertFalse(a.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
        backend.stop()
        try {
            pull(a)
            settle { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
            assertEquals(all, titles(a))
            assertFalse(a.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
        } finally {
            backend.start()
        }
    }

    @Test
    fun anErrorWithoutAMessageIsToastedByItsName() {
        open().toastAndLogDebug(IllegalStateException())
        assertEquals("java.lang.IllegalStateException", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cardOpensTheTopicItsLikesAndItsReplies() {
        seed(likes = mapOf(1L to 1))
        val a = open()
        settle { card(a, "Greetings").text(R.id.likeCountButton) == "1" }
        card(a, "Greetings").performClick()
        shadowOf(a).nextStartedActivity.run {
            assertEquals(ExpressionDetailActivity::class.java.name, component!!.className)
            assertEquals(1L, getLongExtra("extra.id", 0))
        }
        card(a, "Greetings").findViewById<View>(R.id.likeCountButton).performClick()
        settle()
        assertTrue(a.supportFragmentManager.findFragmentByTag(SocialLikeFragment::class.java.name) is SocialLikeFragment)
        card(a, "Greetings").findViewById<View>(R.id.replyButton).performClick()
        shadowOf(a).nextStartedActivity.run {
            assertEquals(SocialActivity::class.java.name, component!!.className)
            assertEquals(1L, getLongExtra("extra.socialId", 0))
            assertEquals("Greetings", getStringExtra("extra.title"))
        }
    }

    @Test
    fun favoriteMarkTogglesTheTopicInFavorites() {
        val a = open()
        card(a, "Travel").findViewById<View>(R.id.imgFavorite).performClick()
        settle { card(a, "Travel").favoriteIcon() == R.drawable.ic_favorite_on }
        assertTrue(app.appComponent.favoriteRepository().getFavorites(AuthorizedUser.ANONYMOUS.id).blockingGet().results.contains(6L))
        card(a, "Travel").findViewById<View>(R.id.imgFavorite).performClick()
        settle { card(a, "Travel").favoriteIcon() == R.drawable.ic_favorite_off }
    }

    @Test
    fun likeAsksToSignInThenLikesAndUnlikesThroughTheBackend() {
        seed()
        val a = open()
        val like = { card(a, "Weather talk").findViewById<View>(R.id.likeButton) }
        like().performClick()
        settle()
        assertEquals("Authentication is required. Sign-in with your Google Account?",
                (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        signIn("topics5-liker")
        like().performClick()
        settle { card(a, "Weather talk").text(R.id.likeCountButton) == "1" }
        assertTrue(like().isSelected)
        like().performClick()
        settle { card(a, "Weather talk").text(R.id.likeCountButton) == null }
        assertFalse(like().isSelected)
    }
}
