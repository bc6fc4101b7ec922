package com.eldelin.expressions.presentation.webview

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import com.eldelin.expressions.R
import com.eldelin.expressions.presentation.webview.services.CustomTabActivityHelper

/**
 * Opens a URL in a Custom Tab styled with the app's primary colours and a back-arrow close icon,
 * using slide and fade animations in both directions. CustomTabActivityHelper decides whether the
 * tab can be shown. When it cannot, it calls the fallback, which starts WebViewActivity with the
 * same URL and title as extras. The title defaults to an empty string, so the fallback screen's
 * title is empty unless the caller passes one.
 */
fun openWebView(activity: Activity, url: String, title: String = "") {
    val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setToolbarColor(ResourcesCompat.getColor(activity.resources, R.color.colorPrimary, activity.theme))
            .setSecondaryToolbarColor(ResourcesCompat.getColor(activity.resources, R.color.colorPrimaryDark, activity.theme))
            .setCloseButtonIcon(BitmapFactory.decodeResource(activity.resources, R.drawable.ic_arrow_back))
            .setStartAnimations(activity, R.anim.slide_in_right, R.anim.fade_out_center)
            .setExitAnimations(activity, R.anim.fade_in_center, R.anim.slide_out_right)
            .build()
    CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, Uri.parse(url),
            object : CustomTabActivityHelper.CustomTabFallback {
                override fun openUri(activity: Activity, uri: Uri) {
                    // The fallback ignores its uri parameter and forwards the original url string
                    // instead.
                    activity.startActivity(Intent(activity, WebViewActivity::class.java)
                            .putExtra(WebViewActivity.EXTRA_URL, url)
                            .putExtra(WebViewActivity.EXTRA_TITLE, title)
                    )
                }
            }
    )
}
