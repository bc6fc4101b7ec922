/*
 * Robolectric tests of the social screen. A SocialActivity opened on a post ID lists its comments,
 * pages them on scroll, shows likes in a SocialLikeFragment and lets the signed-in author edit,
 * delete and reply. Each test seeds the backend with a post under its own ID and writes comments
 * and likes through call, which sends raw HTTP requests as another user, so the screen has to load
 * them as it would from a server. Checks read the visible texts, the backend's stored comments and
 * what the adapters report.
 */
package com.eldelin.expressions.socials

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.eldelin.expressions.R
import com.eldelin.expressions.app
import com.eldelin.expressions.backend
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.idToken
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel
import com.eldelin.expressions.presentation.socials.likes.views.SocialLikeAdapter
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity
import com.eldelin.expressions.settle
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import com.eldelin.expressions.texts
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SocialTest {
    @After fun tearDown() = signOut()

    /** Calls the backend as [uid] would from another device. */
    private fun call(method: String, path: String, uid: String? = null, body: String? = null): JsonObject? {
        val connection = URL("http://api.example/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        // With no uid the request is anonymous; with one it carries a bearer token that idToken
        // makes for that uid.
        uid?.let { connection.setRequestProperty("Authorization", "Bearer ${idToken(it)}") }
        body?.let {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.write(it.toByteArray())
        }
        // Reading the input stream sends the request and throws on an error status, so a failing
        // call fails the test at once.
        val text = connection.inputStream.bufferedReader().readText()
        // An empty body gives null, which is why the callers that read a result use !!.
        return if (text.isEmpty()) null else JsonParser.parseString(text).asJsonObject
    }

    private fun comment(postId: Long, uid: String, text: String) =
        call("POST", "socials/comments/$postId", uid, """{"comment":"$text"}""")!!["result"].asJsonObject["id"].asLong

    private fun backendComments(postId: Long) =
        call("GET", "socials/comments/$postId")!!["results"].asJsonArray.map { it.asJsonObject["content"].asString }

    private fun open(postId: Long, title: String = "Greetings"): SocialActivity {
        val intent = Intent(app, SocialActivity::class.java)
            .putExtra(SocialActivity.EXTRA_SOCIAL_ID, postId).putExtra(SocialActivity.EXTRA_TITLE, title)
        // The post ID and title go in as extras, and setup runs the activity up to visible before
        // settle.
        return Robolectric.buildActivity(SocialActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun shown(activity: SocialActivity) = texts(activity.window.decorView)

    /**
     * Only rows currently laid out are searched, and first throws if none shows the text.
     */
    private fun rowOf(activity: SocialActivity, text: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.comment)?.text == text }
    }

    /**
     * Opens a row's overflow menu and taps the item at position: 0 edits and 1 deletes, as the
     * author test uses them.
     */
    private fun chooseFromMenu(row: View, position: Int) {
        row.findViewById<View>(R.id.moreOptionButton).performClick()
        settle()
        // The popup's ListView may sit inside wrappers, so it is searched depth first.
        fun listIn(view: View): ListView? = view as? ListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
        val menu = listIn(shadowOf(app).latestPopupWindow.contentView)!!
        menu.performItemClick(null, position, menu.adapter.getItemId(position))
        settle()
    }

    @Test
    fun commentsShowAuthorTimeAndCountsAndPageAsTheListScrolls() {
        backend.addPost(8_100_000, SocialPost.Type_Topic)
        // 25 comments by one author; last is the ID of Comment 25.
        val last = (1..25).map { comment(8_100_000, "social-author", "Comment $it") }.last()
        // One like and one reply on that comment make its row show 1 like and a reply count of 1.
        call("POST", "socials/likes/$last", "social-fan")
        comment(last, "social-fan", "Agreed")

        val activity = open(8_100_000)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(shown(activity).toString(), shown(activity).containsAll(
            listOf("Greetings", "User social-author", "now", "Comment 25", "1 like", "1", "Comment 24")))
        // Fewer than 25 rows at first shows that comments load in pages.
        assertTrue(list.adapter!!.itemCount < 25)

        // Scrolling to the last row asks for the next page, and settle is given the full count of
        // 25 as its condition.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle { list.adapter!!.itemCount == 25 }
        // Position 24 holds Comment 1, the first posted, since the newest is listed first.
        list.scrollToPosition(24)
        settle()
        assertTrue(shown(activity).contains("Comment 1"))
    }

    @Test
    fun aPostWithoutCommentsShowsTheNoCommentsRow() {
        backend.addPost(8_200_000, SocialPost.Type_Topic)
        assertTrue(shown(open(8_200_000)).contains("Add new comments"))
    }

    @Test
    fun unreachableBackendShowsNoInternetAndPullToRefreshTriesAgain() {
        backend.addPost(8_300_000, SocialPost.Type_Topic)
        comment(8_300_000, "social-net", "Back online")
        val activity = try {
            // Stopping inside try and starting in finally keeps the backend up for later tests
            // even if the check fails.
            backend.stop()
            open(8_300_000).also { assertTrue(shown(it).toString(), shown(it).contains("Server is not available")) }
        } finally {
            backend.start()
        }
        // The listener a pull gesture would call is read from SwipeRefreshLayout's private
        // mListener field and called directly.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(
            activity.findViewById(R.id.swipeRefreshLayout), "mListener").onRefresh()
        settle { shown(activity).contains("Back online") }
        assertFalse(shown(activity).contains("Server is not available"))
    }

    @Test
    fun signedInCommentAppearsAndTheInputClears() {
        backend.addPost(8_400_000, SocialPost.Type_Topic)
        signIn("social-writer")
        val activity = open(8_400_000)
        val input = activity.findViewById<EditText>(R.id.textInputEditText)
        val send = activity.findViewById<View>(R.id.sendButton)
        // The send button stays invisible while the input is empty and appears once it holds text.
        assertEquals(View.INVISIBLE, send.visibility)

        input.setText("Nice phrase")
        assertEquals(View.VISIBLE, send.visibility)
        send.performClick()
        settle { shown(activity).contains("User social-writer") }
        assertTrue(shown(activity).containsAll(listOf("now", "Nice phrase")))
        assertEquals("", input.text.toString())
        assertEquals(listOf("Nice phrase"), backendComments(8_400_000))
    }

    @Test
    fun signedOutCommentAsksToSignInAndSendsNothing() {
        backend.addPost(8_500_000, SocialPost.Type_Topic)
        val activity = open(8_500_000)
        activity.findViewById<EditText>(R.id.textInputEditText).setText("Anonymous words")
        activity.findViewById<View>(R.id.sendButton).performClick()
        settle()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains("Authentication is required. Sign-in with your Google Account?"))
        // The backend has no comment and the empty row remains, so the send stopped before any
        // request.
        assertTrue(backendComments(8_500_000).isEmpty())
        assertTrue(shown(activity).contains("Add new comments"))
    }

    @Test
    fun theAuthorEditsAndDeletesComments() {
        backend.addPost(8_600_000, SocialPost.Type_Topic)
        comment(8_600_000, "social-editor", "Old text")
        comment(8_600_000, "social-editor", "Remove me")
        signIn("social-editor")
        val activity = open(8_600_000)
        // A second screen on the same post checks that the edit reaches it without a refresh by
        // the test.
        val elsewhere = open(8_600_000)

        chooseFromMenu(rowOf(activity, "Old text"), 0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.textInputEditText).setText("New text")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { !dialog.isShowing }
        assertTrue(shown(activity).contains("New text"))
        assertFalse(shown(activity).contains("Old text"))
        settle { shown(elsewhere).contains("New text") }

        chooseFromMenu(rowOf(activity, "Remove me"), 1)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { !shown(activity).contains("Remove me") }
        assertEquals(listOf("New text"), backendComments(8_600_000))
    }

    @Test
    fun aChangeNoticeSyncsCommentsChangedElsewhereSinceTheLastLoad() {
        backend.addPost(8_900_000, SocialPost.Type_Topic)
        comment(8_900_000, "social-sync", "Stays")
        val gone = comment(8_900_000, "social-sync", "Goes away")
        val activity = open(8_900_000)
        assertTrue(shown(activity).contains("Goes away"))

        // The delete and the new comment bypass the open screen; notifyChanged is what should make
        // it sync.
        call("DELETE", "socials/comments/$gone", "social-sync")
        comment(8_900_000, "social-other", "Fresh one")
        app.appComponent.socialMetadataRepository().notifyChanged(8_900_000)
        settle { shown(activity).contains("Fresh one") }
        // Both waits are needed, since the new comment appearing does not show that the deleted
        // one is gone.
        settle { !shown(activity).contains("Goes away") }
        assertTrue(shown(activity).contains("Stays"))
    }

    @Test
    fun likingACommentAndOpeningItsReplies() {
        backend.addPost(8_700_000, SocialPost.Type_Topic)
        val id = comment(8_700_000, "social-poster", "Question")
        comment(id, "social-poster", "An answer")
        signIn("social-liker")
        val activity = open(8_700_000)

        rowOf(activity, "Question").findViewById<View>(R.id.likeButton).performClick()
        settle { shown(activity).contains("1 like") }
        // The row is looked up again because the list may have rebound it after the like.
        assertTrue(rowOf(activity, "Question").findViewById<View>(R.id.likeButton).isSelected)

        // Replies open in another SocialActivity whose post ID is the comment's ID.
        rowOf(activity, "Question").findViewById<View>(R.id.replyButton).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(id, next.getLongExtra(SocialActivity.EXTRA_SOCIAL_ID, -1))
        val replies = Robolectric.buildActivity(SocialActivity::class.java, next).setup().get()
        settle()
        assertTrue(texts(replies.window.decorView).containsAll(listOf("Replies", "An answer")))
    }

    @Test
    fun likesListShowsNamesTimesAndTotalAndPagesOnScroll() {
        backend.addPost(8_800_000, SocialPost.Type_Topic)
        val id = comment(8_800_000, "social-star", "Popular")
        (1..55).forEach { call("POST", "socials/likes/$id", "social-like$it") }
        val activity = open(8_800_000)

        rowOf(activity, "Popular").findViewById<View>(R.id.likeCountButton).performClick()
        settle()
        // The likes sheet is a fragment tagged with its class name; requireView throws if it has
        // no view.
        val sheet = activity.supportFragmentManager.findFragmentByTag(SocialLikeFragment::class.java.name)!!.requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        settle { list.adapter!!.itemCount > 0 }
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("55", "User social-like55", "now")))
        assertEquals(50, list.adapter!!.itemCount)

        // Scrolling to row 50 loads the other 5, and the oldest like, from social-like1, comes
        // last.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle { list.adapter!!.itemCount == 55 }
        list.scrollToPosition(54)
        settle()
        assertTrue(texts(sheet).contains("User social-like1"))
    }

    @Test
    fun likesBoundWhileTheScreenIsBusyStayInStepWithTheList() {
        backend.addPost(8_810_000, SocialPost.Type_Topic)
        val id = comment(8_810_000, "social-star2", "Liked")
        call("POST", "socials/likes/$id", "social-busy")
        val activity = open(8_810_000)
        rowOf(activity, "Liked").findViewById<View>(R.id.likeCountButton).performClick()
        settle()
        val list = activity.supportFragmentManager.findFragmentByTag(SocialLikeFragment::class.java.name)!!
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        settle { list.adapter!!.itemCount == 1 }
        val adapter = list.adapter as SocialLikeAdapter
        // notified starts at the current count and follows each reported insert and removal, so it
        // matches itemCount only if every change was announced.
        var notified = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { notified += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { notified -= itemCount }
        })
        // Three likes with IDs 1 to 3 are bound straight into the adapter, bypassing the backend.
        val likes = (1L..3L).map { SocialLikeUiModel.DataItem.LikeItem(it, "Fan $it", null, "now") }
        // Two lists further apart than the adapter's 100 ms, before the main thread gets to apply the first.
        adapter.bind(likes.take(2))
        Thread.sleep(300)
        adapter.bind(likes)
        Thread.sleep(300)
        settle()
        // Both the item count and the notified total must be 3; a gap means the list and the
        // adapter disagree.
        assertEquals(3 to 3, adapter.itemCount to notified)
    }
}
