package com.eldelin.expressions.presentation.webview.services

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a uri in a Custom Tab when a browser that supports them is installed, else hands it to the
 * fallback.
 */
object CustomTabActivityHelper {

    interface CustomTabFallback {
        fun openUri(activity: Activity, uri: Uri)
    }

    @JvmStatic
    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback) {
        // With no package list, any installed browser that supports Custom Tabs qualifies. A null
        // result means none does.
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            fallback.openUri(activity, uri)
        } else {
            // Pinning the package makes launchUrl open in the browser that was just found.
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(activity, uri)
        }
    }
}
