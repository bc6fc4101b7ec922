/*
 * Shows a web page inside the app. The page's URL and title come from intent extras. While the
 * page loads, a progress bar follows the load percentage reported by a WebChromeClient. When the
 * WebViewClient reports the page has finished, the bar is hidden and the WebView is shown. The
 * title is applied again on every resume, and the WebView is destroyed once the window detaches.
 */
package com.eldelin.expressions.presentation.webview

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.eldelin.expressions.R
import kotlinx.android.synthetic.main.webview_activity.*

class WebViewActivity : AppCompatActivity() {

    // These keys are filled in by openWebView's fallback, which launches this activity when a
    // Custom Tab cannot be used.
    companion object {
        const val EXTRA_URL = "extra.url"
        const val EXTRA_TITLE = "extra.title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.webview_activity)

        val url = intent.getStringExtra(EXTRA_URL)
        val title = intent.getStringExtra(EXTRA_TITLE)

        webView.settings.apply {
            builtInZoomControls = false
        }
        // A max of 100 matches the 0–100 range of newProgress, so a value of 40 fills 40% of the
        // bar.
        progressBar.max = 100

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // onPageFinished swaps the progress bar for the WebView, and this is the only place
            // the WebView is made visible.
            override fun onPageFinished(view: WebView, url: String) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                webView.visibility = View.VISIBLE
                super.onPageFinished(view, url)
            }
        }
        webView.loadUrl(url)

        setTitle(title)
    }

    override fun onPause() {
        super.onPause()
        // The exit animation pair matches the exit animations that openWebView sets on its Custom
        // Tab.
        overridePendingTransition(R.anim.fade_in_center, R.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()

        setTitle(intent.getStringExtra(EXTRA_TITLE))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The WebView is destroyed only after the window detaches, so that no further page
        // callbacks touch it.
        webView.destroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
