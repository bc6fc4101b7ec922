package com.eldelin.expressions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.eldelin.expressions.presentation.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=StartApp`): starts the stand-in backend, lets Robolectric create
 * [App], launches [SplashActivity] as the launcher does, follows it to the topics screen, saves the window as
 * target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        backend
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        // Builds whatever activity the splash chose, looked up by class name.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        settle()
        val window = screen.window.decorView
        // Drawing real pixels needs the NATIVE graphics mode set on the class. The size comes from
        // layout during setup and settle.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect. The path is relative to
        // the working directory.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${screen.javaClass.simpleName} (target/start.png):")
        texts(window).forEach { println("  $it") }
    }
}
