/*
 * Drives the screens for listings the user writes themselves (the list, the editor and the paged
 * detail) through Robolectric. It seeds and reads the app's listing repository directly, so it can
 * check both what each screen shows and what it stores. Helpers find views by their visible texts
 * or input hints, and most checks go through assertShown, which lets background work settle before
 * asserting. Each test but the signed-out one signs in under its own uid, which keeps their stored
 * listings apart. Teardown signs out and drops the shared listing component, so the next test's
 * app builds a fresh one.
 */
package com.eldelin.expressions.mylistings

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.eldelin.expressions.R
import com.eldelin.expressions.app
import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.injection.mylistings.MyListingUtil
import com.eldelin.expressions.presentation.mylistings.detail.MyListingDetailActivity
import com.eldelin.expressions.presentation.mylistings.editing.MyListingEditActivity
import com.eldelin.expressions.presentation.mylistings.editing.views.MyListingEditAdapter
import com.eldelin.expressions.presentation.mylistings.list.MyListingListActivity
import com.eldelin.expressions.settle
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import com.eldelin.expressions.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Date
import java.util.Locale

/**
 * A 2000dp-tall screen gives the RecyclerViews room to lay out every row at once; rows(), row()
 * and the drawer check read only laid-out children, so rows falling below a shorter screen would
 * be missing from them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MyListingScreenTest {
    /**
     * Dropping before each test as well means a test starts clean even if whatever ran before it
     * left a component behind.
     */
    @Before fun setUp() = dropListingComponent()
    /**
     * Sign out first, then drop the component, so the next test starts signed out with nothing
     * cached.
     */
    @After fun tearDown() {
        signOut()
        dropListingComponent()
    }

    // The listing screens share one component that only the list screen's onDestroy releases; drop the one a test's
    // app leaves, so that the next app builds its own.
    private fun dropListingComponent() = repeat(1000) { MyListingUtil.releaseComponent() }

    @Test
    fun signedOutListAsksToSignIn() {
        val list = Robolectric.buildActivity(MyListingListActivity::class.java).setup().get()
        // The signed-out empty state is one row, flattened here into its three texts.
        assertShown(listOf("No listings yet", "Sign in to write your own expressions.", "Sign in with Google")) { rows(list).flatten() }
        assertEquals(View.GONE, list.findViewById<View>(R.id.fabCreate).visibility)
        click(list.window.decorView, "Sign in with Google")
        // filterEquals compares action, data, type, class and categories but not extras, so a
        // freshly built sign-in intent can be compared with the one the screen started.
        val signInIntent = app.appComponent.googleAccountService().getSignInIntent()
        assertTrue(shadowOf(list).nextStartedActivityForResult.intent.filterEquals(signInIntent))
    }

    @Test
    fun listShowsListingsInIdOrderAndSearchNarrowsThem() {
        signIn("ml-list")
        // 3_000_000_000 is above Int.MAX_VALUE, so the expected order 5, 1_000, 3_000_000_000
        // holds only if ids are compared as Long.
        seed("ml-list", listing(3_000_000_000, "Hi there!", "Hello", "Hey"), listing(5, "Café talk"), listing(1_000, "Weather", "It's hot"))
        val list = Robolectric.buildActivity(MyListingListActivity::class.java).setup().get()
        // A listing with no phrases shows no count or phrase text, one phrase reads "1 phrase" and
        // two read "2 phrases", with the sentences joined by newlines.
        assertShown(listOf(
            listOf("Café talk", "About Café talk", "Edit", "Delete"),
            listOf("Weather", "About Weather", "1 phrase", "It's hot", "Edit", "Delete"),
            listOf("Hi there!", "About Hi there!", "2 phrases", "Hello\nHey", "Edit", "Delete"))) { rows(list) }
        // The query differs from "Hi there!" in case and punctuation, and "cafe" below has no
        // accent, so the test expects matching to ignore all three.
        search(list, "HI, there")
        assertShown(listOf("Hi there!")) { rows(list).map { it.first() } }
        search(list, "cafe")
        assertShown(listOf("Café talk")) { rows(list).map { it.first() } }
        search(list, "nothing like it")
        // A search with no hits shows a different message from the list that is empty because
        // nothing is stored.
        assertShown(listOf(listOf("No listings yet", "No topic matches your search."))) { rows(list) }
    }

    @Test
    fun createSavesTheListingWithItsPhrasesAndRefusesAnEmptyTitle() {
        signIn("ml-create")
        val screen = Robolectric.buildActivity(MyListingListActivity::class.java).setup()
        val list = screen.get()
        // A signed-in user with nothing stored gets the create hint, not the sign-in prompt.
        assertShown(listOf(listOf("No listings yet", "Tap + to write your own expression."))) { rows(list) }

        // Backing out of an untouched new editor must finish it at once; a null latest dialog
        // shows no save question was raised.
        var editor = openEditor(list) { list.findViewById<View>(R.id.fabCreate).performClick() }
        editor.onBackPressed()
        assertShown(true to null) { editor.isFinishing to ShadowDialog.getLatestDialog() }

        editor = openEditor(list) { list.findViewById<View>(R.id.fabCreate).performClick() }
        assertEquals("New listing", editor.title)
        editor.findViewById<View>(R.id.fabSave).performClick()
        // Saving with an empty topic marks the topic input with an error, keeps the editor open
        // and stores nothing.
        assertShown("Please enter topic name") { inputs(editor, "Topic name")[0].error }
        assertTrue(!editor.isFinishing && stored("ml-create").isEmpty())

        type(editor, "Topic name", 0, "Small talk")
        type(editor, "Description", 0, "Chatting with strangers")
        // Four phrase rows: 0 and 1 are filled, 2 stays blank and 3 is filled only to be removed,
        // so the save below is expected to keep exactly two phrases.
        repeat(4) { click(editor.window.decorView, "Add a phrase") }
        assertShown(4) { inputs(editor, "Phrase").size }
        type(editor, "Phrase", 0, "How are you?")
        type(editor, "Phrase", 1, "Nice weather")
        type(editor, "Meaning", 1, "Said to start")
        type(editor, "Phrase", 3, "Drop me")
        val adapter = editor.findViewById<RecyclerView>(R.id.recyclerView).adapter as MyListingEditAdapter
        // The stored order checked below, "Nice weather" before "How are you?", is what the test
        // expects after this move and the removal.
        adapter.move(4, 3)
        // Settling lets the moved rows rebind before the lookup below, which picks the Remove
        // label whose grandparent row holds "Drop me", so that row is removed rather than the
        // first Remove on screen.
        settle()
        (find(editor.window.decorView) { it is TextView && it.text == "Remove" && "Drop me" in texts(it.parent.parent as View) }
            ?: throw AssertionError()).performClick()
        settle()
        assertTrue(texts(editor.window.decorView).contains("Phrase removed."))

        // With unsaved changes, leaving asks first, and the positive button saves before the
        // editor finishes.
        editor.onBackPressed()
        settle { ShadowDialog.getLatestDialog() != null }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to save your changes before leaving?", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { editor.isFinishing }
        // The description entered lands as the topic's second field, and the blank phrase is left
        // out rather than refused.
        assertEquals(listOf(MyListing.Topic("Small talk", "Chatting with strangers") to listOf("Nice weather", "How are you?")),
            stored("ml-create").map { it.topic to it.phrases.map { p -> p.sentence } })

        // Pausing and resuming plays the list's return from the editor, after which it is expected
        // to show the saved listing.
        screen.pause().resume()
        assertShown(listOf(listOf("Small talk", "Chatting with strangers", "2 phrases", "Nice weather\nHow are you?", "Edit", "Delete"))) { rows(list) }
        list.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        settle()
        val drawer = list.findViewById<RecyclerView>(R.id.leftDrawer)
        // The drawer's "My listings" entry carries the stored count, here 1.
        assertShown(listOf("My listings", "1")) { (0 until drawer.childCount).map { texts(drawer.getChildAt(it)) }.first { it.firstOrNull() == "My listings" } }
    }

    @Test
    fun detailPagesTheSearchedListingsSpeaksSharesAndEdits() {
        signIn("ml-detail")
        // Ids 10 and 30 match "greeting" and 20 does not, so the detail screen pages through two
        // listings.
        seed("ml-detail", listing(10, "Greeting words", "Good morning"), listing(20, "Weather words", "Sunny"),
            listing(30, "Greeting gestures", "Wave", "Bow"))
        // Two voices are registered and the setting names the US one, so the check on the spoken
        // voice shows that the stored setting chose it, not the first voice added.
        val voice = Voice("en-us-x-test-female", Locale.US, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet())
        ShadowTextToSpeech.addVoice(Voice("en-gb-x-test-male", Locale.UK, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()))
        ShadowTextToSpeech.addVoice(voice)
        app.appComponent.settingUsecase().putTtsVoiceName(voice.name)
        val list = Robolectric.buildActivity(MyListingListActivity::class.java).setup().get()
        settle()
        search(list, "greeting")
        row(list, "Greeting gestures").performClick()
        val intent = shadowOf(list).nextStartedActivity
        // Opening a row passes the active search on, so the detail screen pages the same filtered
        // set.
        assertEquals("greeting", intent.getStringExtra(MyListingDetailActivity.EXTRA_QUERY_STRING))

        // The window and its menu come before the listings have loaded, as a device's first frame can.
        val detail = Robolectric.buildActivity(MyListingDetailActivity::class.java, intent).create().start().postCreate(null)
            .visible().resume().get()
        // "2 / 2" reads as position over count: of the matches 10 and 30 in id order, the tapped
        // "Greeting gestures" is second of two.
        assertShown("2 / 2") { detail.title }
        // The detail screen builds a TextToSpeech; its shadow lets the test fire the engine's init
        // and read what was spoken.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS) // the speech engine reports it is ready
        val page = currentPage(detail)
        assertEquals(listOf("Greeting gestures", "About Greeting gestures", "Phrases", "Wave", "Bow"), texts(page))
        // Each phrase row has its own speak button; the one whose parent holds "Bow" is pressed.
        find(page) { it.id == R.id.speakButton && "Bow" in texts(it.parent as View) }!!.performClick()
        settle()
        assertEquals("Bow" to voice, tts.lastSpokenText to tts.currentVoice)

        detail.findViewById<View>(R.id.fabEdit).performClick()
        val edit = shadowOf(detail).nextStartedActivity
        // Editing from the detail screen passes the shown listing's id, 30.
        assertEquals(MyListingEditActivity::class.java.name to 30L, edit.component!!.className to edit.getLongExtra(MyListingEditActivity.EXTRA_ID, 0))

        assertTrue(detail.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.actionShare)?.isVisible == true)
        shadowOf(detail).clickMenuItem(R.id.actionShare)
        val chooser = shadowOf(detail).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is title, description, then numbered phrases, each part separated by a
        // blank line.
        assertEquals(listOf(Intent.ACTION_CHOOSER, "Share via", "Greeting gestures\n\nAbout Greeting gestures\n\n1. Wave\n\n2. Bow"),
            listOf(chooser.action, chooser.getStringExtra(Intent.EXTRA_TITLE), send.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test
    fun editKeepsTheCreationDateAndDeleteCanBeUndone() {
        signIn("ml-edit")
        seed("ml-edit", listing(100, "Old title", "Hello"), listing(200, "Keep me"))
        val screen = Robolectric.buildActivity(MyListingListActivity::class.java).setup()
        val list = screen.get()
        settle()
        val editor = openEditor(list) { click(row(list, "Old title"), "Edit") }
        // The editor for an existing listing is titled "Edit listing" and starts with its stored
        // topic filled in.
        assertShown(listOf("Edit listing", "Old title")) { listOf(editor.title, inputs(editor, "Topic name")[0].editText!!.text.toString()) }
        type(editor, "Topic name", 0, "New title")
        editor.findViewById<View>(R.id.fabSave).performClick()
        settle { editor.isFinishing }
        val edited = stored("ml-edit").single { it.id == 100L }
        // Saving an edit keeps the seeded creation date Date(1000) and the untouched phrase.
        assertEquals(listOf("New title", "Hello", Date(1000)), listOf(edited.topic.topic, edited.phrases.single().sentence, edited.dateCreated))
        screen.pause().resume()
        assertShown(listOf("New title", "Keep me")) { rows(list).map { it.first() } }

        // Delete drops the row from the list at once and offers Undo.
        click(row(list, "Keep me"), "Delete")
        assertShown(listOf("New title")) { rows(list).map { it.first() } }
        assertTrue(texts(list.window.decorView).contains("Listing removed!"))
        click(list.window.decorView, "Undo")
        assertShown(listOf("New title", "Keep me")) { rows(list).map { it.first() } }
        // Undo restores the row, and the store still holds both ids in order.
        assertEquals(listOf(100L, 200L), stored("ml-edit").map { it.id })

        click(row(list, "Keep me"), "Delete")
        // Left without Undo while the screen pauses, the removal is expected to reach the store;
        // settle waits until only 100 remains.
        screen.pause()
        settle { stored("ml-edit").map { it.id } == listOf(100L) }
    }

    /**
     * A getter, not a stored value, so each call reads the current app's component.
     */
    private val repository get() = app.appComponent.myListingRepository()

    /**
     * blockingAwait makes every listing stored before a screen is opened.
     */
    private fun seed(uid: String, vararg listings: MyListing) = listings.forEach { repository.save(uid, it).blockingAwait() }

    /**
     * Both dates are Date(1000) and phrase ids count from 1; for example, listing(1_000,
     * "Weather", "It's hot") gives topic "Weather", description "About Weather" and one phrase
     * with id 1.
     */
    private fun listing(id: Long, topic: String, vararg phrases: String) = MyListing(id, Date(1000), Date(1000),
        MyListing.Topic(topic, "About $topic"), phrases.mapIndexed { i, s -> MyListing.Phrase(i + 1L, s) }.toMutableList())

    private fun stored(uid: String) = repository.getAll(uid).blockingGet()

    /**
     * The title is matched against a row's first text, and first throws if no laid-out row has it.
     */
    private fun row(list: MyListingListActivity, title: String): View {
        val view = list.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until view.childCount).map { view.getChildAt(it) }.first { texts(it).firstOrNull() == title }
    }

    /**
     * The action must start the editor; nextStartedActivity takes that intent, so its extras, such
     * as the listing id, reach the built activity.
     */
    private fun openEditor(list: MyListingListActivity, action: () -> Unit): MyListingEditActivity {
        action()
        val intent = shadowOf(list).nextStartedActivity
        return Robolectric.buildActivity(MyListingEditActivity::class.java, intent).setup().get().also { settle() }
    }

    /**
     * Walks the editor's RecyclerView depth first in child order, so index 0 is the topmost
     * laid-out input with that hint.
     */
    private fun inputs(editor: MyListingEditActivity, hint: String): List<TextInputLayout> {
        val found = mutableListOf<TextInputLayout>()
        fun walk(v: View) {
            if (v is TextInputLayout && v.hint == hint) found += v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(editor.findViewById(R.id.recyclerView))
        return found
    }

    private fun type(editor: MyListingEditActivity, hint: String, index: Int, text: String) {
        inputs(editor, hint)[index].editText!!.setText(text)
        settle()
    }

    /**
     * ViewPager keeps neighbouring pages as children, and the one on screen is the child whose
     * left edge equals the scroll offset; for example, with pages of width w, page two has left w
     * while scrollX is w.
     */
    private fun currentPage(detail: MyListingDetailActivity): View {
        val pager = detail.findViewById<ViewPager>(R.id.viewPager)
        return (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
    }

    /** Waits a while for the screen's background work to show [expected]. */
    private fun <T> assertShown(expected: T, actual: () -> T) {
        // runCatching swallows settle's give-up, so a timeout still ends in assertEquals with the
        // expected and actual values side by side.
        runCatching { settle { actual() == expected } }
        assertEquals(expected, actual())
    }

    /**
     * Only laid-out children are read, and children with no text are left out.
     */
    private fun rows(list: MyListingListActivity): List<List<String>> {
        val view = list.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotEmpty() }
    }

    /**
     * The action view is expanded before the query is set; submit is false, so only the
     * query-change path runs.
     */
    private fun search(list: MyListingListActivity, text: String) {
        val item = list.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.actionSearch)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(text, false)
        settle()
    }

    /**
     * Climbs from the label to the nearest ancestor with a click listener, because a text often
     * sits inside the clickable row; the !! throws if no such text is on screen.
     */
    private fun click(root: View, text: String) {
        var view = find(root) { it is TextView && it.text.toString() == text }!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        settle()
    }

    /**
     * Pre-order depth-first search; the sequence stops at the first match, so the topmost matching
     * view wins.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }
}
