/*
 * Robolectric tests for the settings screen, each opening SettingActivity through openSettings and
 * checking shown texts, stored settings or started activities. Voice tests seed ShadowTextToSpeech
 * with voices. selectVoice then taps the voice row and calls the newest engine's init listener
 * with a chosen status, which decides whether a voice dialog follows. The privacy policy test
 * expects the built-in WebView first, then a custom tab once the shadow package manager knows a
 * browser that offers one.
 */
package com.eldelin.expressions.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsService
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.app
import com.eldelin.expressions.presentation.settings.SettingActivity
import com.eldelin.expressions.presentation.webview.WebViewActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Voices differ only in name and locale; all have normal quality and latency, need no network
     * and carry no features.
     */
    private fun voice(name: String, locale: Locale) = Voice(name, locale, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet())
    private val gbMale = voice("en-gb-x-gbd#male_1-local", Locale.UK)
    private val usFemale = voice("en-us-x-sfg#female_1-local", Locale.US)

    /**
     * setup() takes the activity through create, start and resume to visible before settle runs.
     */
    private fun openSettings() = Robolectric.buildActivity(SettingActivity::class.java,
            Intent(app, SettingActivity::class.java)).setup().get().also { settle() }

    /** Opens the voice list: taps "select voice" and lets the speech engine report [status]. */
    private fun SettingActivity.selectVoice(status: Int): TextToSpeech {
        findViewById<View>(R.id.ttsVoice).performClick()
        // The click is expected to create the engine, so the last instance made is the screen's.
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // Calling the stored init listener by hand plays the engine starting or failing.
        shadowOf(tts).onInitListener.onInit(status)
        settle()
        return tts
    }

    /**
     * Lists a view and all its descendants, parents before children, so the dialog's RecyclerView
     * is found at any depth.
     */
    private fun View.all(): List<View> =
            listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun speechSectionShowsTheStoredVoiceAndChoosingOneStoresIt() {
        // Three voices are offered but only the UK and US ones are expected in the dialog, so the
        // French one must be left out.
        listOf(usFemale, gbMale, voice("fr-fr-x-frd#male_1-local", Locale.FRANCE)).forEach(ShadowTextToSpeech::addVoice)
        app.appComponent.settingUsecase().putTtsVoiceName(gbMale.name)
        val settings = openSettings()
        val shown = texts(settings.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Speech", "Voice", "UK Male (${gbMale.name})",
                "About", "Version 2.3.0.419", "Privacy Policy")))

        val tts = settings.selectVoice(TextToSpeech.SUCCESS)
        val dialog = ShadowDialog.getLatestDialog()
        val rows = dialog.window!!.decorView.all().filterIsInstance<RecyclerView>().single()
        // Each row yields its label and then its voice name, and UK comes before US although the
        // US voice was added first.
        assertEquals(listOf("UK Male", gbMale.name, "US Female", usFemale.name), texts(rows))
        val usRow = rows.getChildAt(1)
        // The speech button previews a voice by switching the engine to it and speaking a sample
        // sentence.
        usRow.findViewById<View>(R.id.speechButton).performClick()
        assertEquals("Hello! This is how this voice sounds.", shadowOf(tts).lastSpokenText)
        assertEquals(usFemale, shadowOf(tts).currentVoice)

        usRow.performClick()
        settle()
        assertFalse(dialog.isShowing)
        assertTrue(shadowOf(tts).isShutdown)
        assertEquals(usFemale.name, app.appComponent.settingUsecase().getTtsVoiceName())
        assertTrue(texts(settings.findViewById(R.id.ttsContainer)).contains("US Female (${usFemale.name})"))
    }

    @Test
    fun engineFailingToStartShowsNoVoicesAndIsReleased() {
        val tts = openSettings().selectVoice(TextToSpeech.ERROR)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(shadowOf(tts).isShutdown)
    }

    @Test
    fun privacyPolicyOpensInTheWebViewOrACustomTab() {
        val policy = "http://app.example/info/privacy-policy.html"
        val settings = openSettings()
        val link = settings.findViewById<View>(R.id.aboutPrivacyPolicy)
        link.performClick()
        // The click only records an intent; building WebViewActivity from it shows where that
        // intent leads.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(texts(page.window.decorView).contains("Privacy Policy"))
        assertEquals(policy, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // With no browser registered the link used the WebView; a package that handles web views
        // and offers a custom tabs service should now receive the next tap.
        val browser = "com.example.browser"
        shadowOf(app.packageManager).apply {
            addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = browser; name = "Browser" } })
            addResolveInfoForIntent(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser),
                    ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = browser; name = "Tabs" } })
        }
        link.performClick()
        val tab = shadowOf(settings).nextStartedActivity
        assertEquals(browser, tab.`package`)
        assertEquals(policy, tab.dataString)
    }
}
