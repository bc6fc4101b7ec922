/*
 * Robolectric test of the launch path from the launcher activity. It follows the splash screen to
 * the screen it starts, builds that screen from the same intent, and reads the topics and drawer
 * entries it shows.
 */
package com.eldelin.expressions

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.eldelin.expressions.presentation.expressions.ExpressionActivity
import com.eldelin.expressions.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherOpensTheTopics() {
        // Reading backend starts the shared server through its lazy initializer before the splash
        // asks for data.
        backend
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts the next screen only after background work, so the looper runs until a
        // started activity is recorded.
        settle { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(ExpressionActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // The topics screen is built from the exact intent the splash sent, as the system would do
        // it.
        val topics = Robolectric.buildActivity(ExpressionActivity::class.java, next).setup().get()
        settle()
        val shown = texts(topics.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Expressions", "Greetings", "Café culture", "Weather talk")))
        // Opened without the slide, so one settle lays the drawer out for texts.
        topics.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        settle()
        val drawer = texts(topics.findViewById(R.id.leftDrawer))
        assertTrue(drawer.toString(), drawer.containsAll(listOf("Favorites", "My listings", "Feedback", "Settings")))
    }
}
