/*
 * Drives the feedback screen and the topics drawer against the test backend. The tests check when
 * sending is enabled, the form values posted, the rate-the-app prompt after a high rating, how an
 * unreachable form is handled and the more-apps link. openFeedback fixes the device id, so the
 * posted form can be compared field by field.
 */
package com.eldelin.expressions.settings

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.app
import com.eldelin.expressions.backend
import com.eldelin.expressions.presentation.expressions.ExpressionActivity
import com.eldelin.expressions.presentation.feedback.FeedbackActivity
import com.eldelin.expressions.settle
import com.eldelin.expressions.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private fun openFeedback(): ActivityController<FeedbackActivity> {
        // Evaluated for its side effect before the screen opens.
        backend
        // Fixing ANDROID_ID makes the device field of the posted form predictable.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-fb")
        return Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java))
                .setup().also { settle() }
    }

    private val FeedbackActivity.message get() = findViewById<EditText>(R.id.feedbackInputText)
    private val FeedbackActivity.sendButton get() = findViewById<View>(R.id.sendButton)

    /**
     * The email is always the same; each test's message carries its own tag, so its response can
     * be picked from the backend's shared list.
     */
    private fun FeedbackActivity.send(stars: Float, text: String) {
        message.setText(text)
        findViewById<EditText>(R.id.emailInputText).setText("fb@example.com")
        findViewById<RatingBar>(R.id.ratingBar).rating = stars
        sendButton.performClick()
    }

    @Test
    fun clearedMessageDisablesSendingAndSendingPostsTheForm() {
        val screen = openFeedback().get()
        val sendItem = { screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.actionSend) }
        // Typing then clearing checks that the button and the menu item follow text changes, not
        // just the starting state.
        screen.message.setText("Nice")
        screen.message.setText("")
        settle()
        assertFalse(screen.sendButton.isEnabled || sendItem().isEnabled)
        screen.message.setText("N")
        settle()
        assertTrue(screen.sendButton.isEnabled && sendItem().isEnabled)

        // A rating of 2 does not raise the rate-the-app prompt, so only the toast and the reset
        // follow.
        screen.send(2f, "Clear phrases, fb-1")
        // The toast and the form's reset reach the main thread one after the other.
        settle { ShadowToast.getTextOfLatestToast() != null && screen.message.text.isEmpty() }
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast())
        // One field per value: the rating as a whole number, the message, the email, the package
        // name, "android", the version name, and the ANDROID_ID set in openFeedback.
        assertEquals(mapOf("entry.680218821" to "2", "entry.620276868" to "Clear phrases, fb-1",
                "entry.791163057" to "fb@example.com", "entry.1920781929" to "com.eldelin.expressions",
                "entry.414181138" to "android", "entry.1066091556" to "2.3.0", "entry.779603761" to "device-fb"),
                backend.formResponses().single { it["entry.620276868"] == "Clear phrases, fb-1" })
        // A sent form clears the message and puts the rating back to 3.
        assertEquals("", screen.message.text.toString())
        assertEquals(3f, screen.findViewById<RatingBar>(R.id.ratingBar).rating)
    }

    @Test
    fun highRatingAsksToRateTheAppAndYesOpensTheStoreOnce() {
        val screen = openFeedback().pause().resume().get() // back from another screen
        // A rating of 5 is what raises the prompt.
        screen.send(5f, "Great, fb-2")
        settle { ShadowDialog.getLatestDialog() != null }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(ask.window!!.decorView).contains("Would you like to rate the app on Google Play?"))
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { shadowOf(screen).peekNextStartedActivity() != null }
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.eldelin.expressions", store.dataString)
        // Only one store intent is started for the one press.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun unreachableFormShowsNoInternetAndKeepsTheText() {
        // The JDK's proxy settings send https (the form's scheme) through a port where nothing listens.
        System.setProperty("https.proxyHost", "127.0.0.1")
        // ServerSocket(0) takes a free port, and use closes it again, so nothing listens there.
        System.setProperty("https.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        // The finally block removes the proxy settings again, so later tests reach the network
        // normally.
        try {
            val screen = openFeedback().get()
            screen.send(2f, "Unsent, fb-3")
            val failed = "Couldn't send your feedback at the moment. Please try again later."
            // The failure shows both as a toast and as a message in the coordinator layout.
            settle { ShadowToast.getTextOfLatestToast() != null && texts(screen.findViewById(R.id.coordinatorLayout)).contains(failed) }
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
            assertEquals("Unsent, fb-3", screen.message.text.toString())
            // The failed send must leave no response on the backend.
            assertTrue(backend.formResponses().none { it["entry.620276868"] == "Unsent, fb-3" })
        } finally {
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
    }

    @Test
    fun moreAppsOpensTheDevelopersStorePage() {
        backend
        // The more-apps entry lives in the topics screen's drawer, so that screen is opened
        // instead of the feedback screen.
        val topics = Robolectric.buildActivity(ExpressionActivity::class.java, Intent(app, ExpressionActivity::class.java)).setup().get()
        settle()
        topics.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        settle()
        val drawer = topics.findViewById<RecyclerView>(R.id.leftDrawer)
        (0 until drawer.childCount).map { drawer.getChildAt(it) }.single { texts(it).contains("More apps") }.performClick()
        settle { shadowOf(topics).peekNextStartedActivity() != null }
        val store = shadowOf(topics).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://search?q=pub:Example%20Studio", store.dataString)
    }
}
