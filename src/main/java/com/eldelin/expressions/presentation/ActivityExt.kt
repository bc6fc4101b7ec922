package com.eldelin.expressions.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.eldelin.expressions.R
import com.google.android.material.snackbar.Snackbar

fun closeKeyboard(activity: Activity) {
    // With no focused view there is no window token to hide the keyboard from, so nothing happens.
    val view = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Without a distinct JVM name, this extension compiles to the same static closeKeyboard(Activity)
 * signature as the function above and clashes.
 */
@JvmName("closeKeyboardOf")
fun Activity.closeKeyboard() = closeKeyboard(this)

fun colorById(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/**
 * Same clash as closeKeyboard, with the top-level colorById(Context, Int).
 */
@JvmName("colorOf")
fun Context.colorById(@ColorRes id: Int): Int = colorById(this, id)

/** The store page of this app. */
fun openGooglePlay(activity: Activity) = openStore(activity, "market://details?id=${activity.packageName}")

/** The store page of the developer's apps. */
fun toMoreApps(activity: Activity, developerName: String) =
        openStore(activity, "market://search?q=pub:${Uri.encode(developerName)}")

/**
 * startActivity throws ActivityNotFoundException when no installed app handles market: URIs.
 */
private fun openStore(activity: Activity, storeUri: String) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)))

/**
 * Shows a long snackbar in the view with id coordinatorLayout; [action] is the button's label and
 * click, [dismissAction] runs with the snackbar's view once it is dismissed.
 */
fun Activity.snackbar(message: String,
                      action: Pair<String, (View) -> Unit>? = null,
                      dismissAction: ((View) -> Unit)? = null): Snackbar =
        Snackbar.make(findViewById<View>(R.id.coordinatorLayout), message, Snackbar.LENGTH_LONG).apply {
            action?.let { setAction(it.first, it.second) }
            dismissAction?.let {
                addCallback(object : Snackbar.Callback() {
                    // Runs on every dismissal, whatever the event: timeout, swipe, action click or
                    // being replaced.
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = it(view)
                })
            }
            show()
        }
