/*
 * Robolectric tests of the topic detail screen: its header and numbered phrases, the phrase sheet
 * that downloads, caches and plays pronunciations, the choice of voice, the favourite mark, likes
 * and replies, and sharing. Audio is served by the shared backend and mapped to cache files by
 * MediaCacheServiceImpl. ShadowMediaPlayer passes each player the screen creates into players, so
 * tests read its data source and state. post acts as other users on the backend, so some counts
 * come from data the screen did not write.
 */
package com.eldelin.expressions.details

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.app
import com.eldelin.expressions.backend
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.idToken
import com.eldelin.expressions.presentation.details.ExpressionDetailActivity
import com.eldelin.expressions.presentation.expressions.ExpressionActivity
import com.eldelin.expressions.presentation.favorites.FavoriteActivity
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity
import com.eldelin.expressions.services.mediaplayer.MediaCacheServiceImpl
import com.eldelin.expressions.settle
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import com.eldelin.expressions.texts
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    /**
     * URLs for the cache and the player are host plus path, while files are put on the backend by
     * path alone.
     */
    private val host = "https://raw.githubusercontent.com"
    /**
     * Tests append a voice folder such as en-US/female and a file name.
     */
    private val audio = "/example-owner/expressions/v1/audio/"
    /**
     * Filled by the create listener set in start, and read for data source and state.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    /**
     * No setup step: tests that sign in leave a user behind, and signing out afterwards keeps
     * later tests signed out.
     */
    @After fun tearDown() = signOut()

    @Test
    fun topicsCardShowsTheTopic() {
        backend.addPost(3, SocialPost.Type_Topic)
        // Two other users like topic 3 and one comments, so the header shows 2 likes and 1 reply.
        post("socials/likes/3", "detail-a")
        post("socials/likes/3", "detail-b")
        post("socials/comments/3", "detail-a", """{"comment":"Nice"}""")
        // Reached by tapping the topic's row, so the screen gets the intent the app builds.
        val detail = fromTopics(topics(), "Weather talk")
        val info = list(detail).getChildAt(0)
        // Row 0 is the header: title, description, like count and reply count.
        assertEquals(listOf("Weather talk", "Small talk about the weather.", "2", "1"), texts(info))
        // createdFromResId tells which drawable is shown, so favourite off is checked without
        // comparing bitmaps.
        assertEquals(R.drawable.ic_favorite_off, favoriteMark(detail))
        // Rows 1 and 2 are phrases, each a number, a sentence and its meaning.
        assertEquals(listOf("1. ", "It's raining cats and dogs", "It is raining very heavily.", "2. ", "Under the weather",
                "Feeling a little ill."), (1..2).flatMap { texts(list(detail).getChildAt(it)) })
        assertEquals("Weather talk", detail.title)
    }

    @Test
    fun unknownIdShowsNoTopic() {
        // With no topic 99, the list stays empty and no toast appears.
        val detail = open(99)
        assertEquals(0, list(detail).adapter!!.itemCount)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pronounceDownloadsFromTheHostAndCaches() {
        val bytes = byteArrayOf(1, 2, 3)
        // The backend serves these bytes at this path. playable returns the matching cache file,
        // registered with the player.
        backend.putFile("${audio}en-US/female/3_301.mp3", bytes)
        val cached = playable("${audio}en-US/female/3_301.mp3")
        // Sheet of phrase 0, which is list row 1.
        val sheet = openPhrase(open(3), 0)
        // Sheet rows: sentence, meaning, the Pronunciation header, the current voice and an
        // example sentence.
        assertEquals(listOf("It's raining cats and dogs", "It is raining very heavily.", "Pronunciation", "en-US/female",
                "Take an umbrella, it's raining cats and dogs."), texts(sheet))
        // Tapping the example downloads the file, and pronounce waits until a player starts.
        pronounce(sheet, "Take an")
        // The cache file now holds the served bytes, and the player was given that file, not the
        // URL.
        assertArrayEquals(bytes, cached.readBytes())
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(cached)), players.single().dataSource)
    }

    @Test
    fun pronounceUsesTheCachedFile() {
        // The second of two pronunciations: its file name ends in _2.
        val url = "$host${audio}en-US/female/2_203_2.mp3"
        // Stores the file under its host URL before the sheet opens. Nothing is put on the backend
        // for this path, so the player must get this stored file.
        MediaCacheServiceImpl(app.appComponent.domainService()).store(url, byteArrayOf(4).inputStream())
        val cached = playable("${audio}en-US/female/2_203_2.mp3")
        pronounce(openPhrase(open(2), 2), "It's on me.")
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(cached)), players.single().dataSource)
    }

    @Test
    fun fileTheHostLacksShowsAnErrorAndPlaysNothing() {
        backend
        // Robolectric's player can't stream: it fails on the URL as a device's player fails on a missing file.
        val url = "$host${audio}en-US/female/3_302.mp3"
        // setDataSource on this URL throws this IOException, and the screen shows its message as a
        // toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(url)), IOException("Not found: 3_302"))
        val sheet = openPhrase(open(3), 1)
        row(sheet, "I'm feeling").performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Not found: 3_302", ShadowToast.getTextOfLatestToast())
        // No player may have reached STARTED.
        assertTrue(players.none { it.state == State.STARTED })
    }

    @Test
    fun aPlayerErrorReleasesThePlayer() {
        backend.putFile("${audio}en-US/female/4_401.mp3", byteArrayOf(6))
        playable("${audio}en-US/female/4_401.mp3")
        pronounce(openPhrase(open(4), 0), "Let's touch")
        // Fires the player's error listener, and the screen must release the player, which leaves
        // the shadow in END.
        players.single().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        assertEquals(State.END, players.single().state)
    }

    @Test
    fun brokenDownloadLeavesNoFileAndRemoveAllEmptiesTheCache() {
        val cache = MediaCacheServiceImpl(app.appComponent.domainService())
        // load yields the cache file for a URL; its parent is the folder where stored files and
        // temporary downloads go.
        val folder = cache.load("$host${audio}x.mp3").blockingFirst().parentFile!!
        var closed = false
        // Gives ten bytes, then fails as a dropped connection would, and records whether it was
        // closed.
        val dropped = object : InputStream() {
            var sent = 0
            override fun read() = if (sent++ < 10) 1 else throw IOException("Connection reset")
            override fun close() { closed = true }
        }
        // store rethrows the failure, closes the input and leaves no temp file in the folder.
        assertThrows(IOException::class.java) { cache.store("$host${audio}broken.mp3", dropped) }
        assertTrue(closed)
        assertEquals(emptyList<String>(), folder.list()!!.filter { it.startsWith("temp") })

        // A file stored whole is deleted by removeAll.
        val kept = cache.store("$host${audio}kept.mp3", byteArrayOf(7).inputStream())
        cache.removeAll()
        assertFalse(kept.exists())
    }

    @Test
    fun choosingAVoiceChangesTheNextFile() {
        // en-GB/male file for topic 6; playable maps the same path to its cache file.
        backend.putFile("${audio}en-GB/male/6_601.mp3", byteArrayOf(5))
        val cached = playable("${audio}en-GB/male/6_601.mp3")
        val detail = open(6)
        val sheet = openPhrase(detail, 0)
        val spinner = sheet.findViewById<Spinner>(R.id.spSelectVoice)
        // Position 3 of the voice spinner must be en-GB/male, which the last assertion reads after
        // reopening.
        spinner.setSelection(3)
        settle()
        // An empty prefix matches every row with text, and row takes the last, so the last sheet
        // row is tapped.
        pronounce(sheet, "")
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(cached)), players.single().dataSource)
        ShadowDialog.getLatestDialog().dismiss()
        // The reopened sheet still shows en-GB/male, so the choice outlives the sheet.
        assertEquals(listOf("en-GB/male"), texts(openPhrase(detail, 0).findViewById(R.id.spSelectVoice)))
    }

    @Test
    fun favoriteMarkTogglesTheFavorite() {
        val topics = topics()
        val detail = fromTopics(topics, "Greetings")
        val mark = detail.findViewById<View>(R.id.favoriteView)
        mark.performClick()
        settle()
        assertEquals(R.drawable.ic_favorite_on, favoriteMark(detail))
        // The topics screen stays alive under the detail, so its drawer reflects the change.
        val drawer = topics.findViewById<RecyclerView>(R.id.leftDrawer)
        topics.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        settle()
        // The Favorites entry now shows a count of 1.
        assertTrue(texts(row(drawer, "Favorites")).contains("1"))
        // FavoriteActivity is built from the intent the drawer click recorded.
        row(drawer, "Favorites").performClick()
        val favorites = Robolectric.buildActivity(FavoriteActivity::class.java, shadowOf(topics).nextStartedActivity).setup().get()
        settle()
        assertTrue(texts(favorites.findViewById(R.id.recyclerView)).contains("Greetings"))
        // Unfavouriting from the same detail turns the mark off and removes the count, leaving
        // only the title.
        mark.performClick()
        settle()
        assertEquals(R.drawable.ic_favorite_off, favoriteMark(detail))
        assertEquals(listOf("Favorites"), texts(row(drawer, "Favorites")))
    }

    @Test
    fun likeAsksASignedOutUserToSignIn() {
        // Nobody is signed in, so the like shows the sign-in prompt.
        open(1).findViewById<View>(R.id.likeButton).performClick()
        settle()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView)
                .contains("Authentication is required. Sign-in with your Google Account?"))
    }

    @Test
    fun likeCountsOpenLikesAndReplies() {
        backend.addPost(2, SocialPost.Type_Topic)
        // One reply by another user; the like count starts empty.
        post("socials/comments/2", "detail-c", """{"comment":"Hi"}""")
        // The display name is what the likes list must show.
        signIn("detail-liker", "Dee Liker")
        val detail = fromTopics(topics(), "Café culture")
        val like = detail.findViewById<View>(R.id.likeButton)
        like.performClick()
        // The button turns selected once the like is done.
        settle { like.isSelected }
        assertEquals("1", detail.findViewById<TextView>(R.id.likeCountButton).text.toString())
        detail.findViewById<View>(R.id.likeCountButton).performClick()
        settle()
        // The likes dialog is found by its class name tag.
        val likes = detail.supportFragmentManager.findFragmentByTag(SocialLikeFragment::class.java.name) as DialogFragment
        settle { texts(likes.requireView()).contains("Dee Liker") }
        likes.dismiss()
        detail.findViewById<View>(R.id.replyCountButton).performClick()
        // The reply count starts SocialActivity with the topic id and title as extras.
        val replies = shadowOf(detail).nextStartedActivity
        assertEquals(SocialActivity::class.java.name, replies.component!!.className)
        assertEquals(2L, replies.getLongExtra(SocialActivity.EXTRA_SOCIAL_ID, 0))
        assertEquals("Café culture", replies.getStringExtra(SocialActivity.EXTRA_TITLE))
        like.performClick()
        // Un-liking brings the count to zero, which hides the count button.
        settle { !like.isSelected }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.likeCountButton).visibility)
    }

    @Test
    fun shareSendsTheTopicThroughAChooser() {
        val detail = open(3)
        // Fires the toolbar share action.
        shadowOf(detail).clickMenuItem(R.id.actionShare)
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals("Weather talk", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // Title, a blank line, the description, two blank lines, then the numbered phrase
        // sentences.
        assertEquals("Weather talk\n\nSmall talk about the weather.\n\n\n1. It's raining cats and dogs\n2. Under the weather",
                send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * The screen reads the topic id from the long extra extra.id.
     */
    private fun open(id: Long) = start(Intent(app, ExpressionDetailActivity::class.java).putExtra("extra.id", id))

    private fun start(intent: Intent) = Robolectric.buildActivity(ExpressionDetailActivity::class.java, intent).setup().get().also {
        // Registered after setup but before any phrase tap creates a player.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        settle()
    }

    private fun topics() = Robolectric.buildActivity(ExpressionActivity::class.java).setup().get().also { settle() }

    private fun fromTopics(topics: ExpressionActivity, title: String): ExpressionDetailActivity {
        row(topics.findViewById(R.id.recyclerView), title).performClick()
        return start(shadowOf(topics).nextStartedActivity)
    }

    private fun list(detail: ExpressionDetailActivity) = detail.findViewById<RecyclerView>(R.id.recyclerView)

    private fun favoriteMark(detail: ExpressionDetailActivity) =
            shadowOf(detail.findViewById<ImageView>(R.id.favoriteView).drawable).createdFromResId

    private fun openPhrase(detail: ExpressionDetailActivity, position: Int): RecyclerView {
        // position + 1 skips the header row. The sheet is the newest dialog, and its first
        // RecyclerView holds the rows.
        list(detail).getChildAt(position + 1).performClick()
        settle()
        return findList(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    /**
     * Depth-first search for the first RecyclerView under view.
     */
    private fun findList(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    private fun row(list: RecyclerView, text: String): View =
            (0 until list.childCount).map(list::getChildAt).last { v -> texts(v).any { it.startsWith(text) } }

    /** The cache file the app maps [path] on the audio host to, known to Robolectric's player. */
    private fun playable(path: String): File =
            MediaCacheServiceImpl(app.appComponent.domainService()).load("$host$path").blockingFirst().also {
                // MediaInfo gives the shadow player a 500 ms duration and no preparation delay for
                // this file.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(it)), MediaInfo(500, 0))
            }

    private fun pronounce(sheet: RecyclerView, text: String) {
        row(sheet, text).performClick()
        // Fails after settle's timeout if no created player reaches STARTED.
        settle { players.any { it.state == State.STARTED } }
    }

    /** What another user's device sends to the backend. */
    private fun post(path: String, uid: String, body: String = "") {
        // Posts straight to the backend as uid, with idToken as the bearer token.
        val connection = URL("http://api.example/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer ${idToken(uid)}")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Any other status fails the test here, before the screen is opened.
        assertEquals(200, connection.responseCode)
    }
}
