/*
 * Holds the content view, the dialog and the listener for the comment edit dialog. SocialViewUtil
 * builds the holder, shows the dialog and stores it in dialog. Callers then set the listener and
 * the text, and the OK and Cancel buttons report the current text to the listener.
 */
package com.eldelin.expressions.presentation.socials.views

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.eldelin.expressions.R

import kotlinx.android.synthetic.main.social_edit_content.view.*

import timber.log.Timber

class SocialEditDialogHolder(
    private val context: Context,
    private val parent: ViewGroup? = null
) {

    /**
     * Inflated on first access, with attachToRoot false, so the dialog rather than parent adds it
     * to a window.
     */
    val itemView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.social_edit_content, parent, false)
    }

    @JvmField
    var dialog: AlertDialog? = null

    @JvmField
    var listener: IListener? = null

    /**
     * Dismisses only a dialog that is showing. A BadTokenException raised because the window is
     * gone is logged instead of thrown.
     */
    fun safetyDismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog?.dismiss()
            } catch (e: WindowManager.BadTokenException) {
                Timber.e(e, e.localizedMessage)
            }
        }
    }

    fun getText(): String? {
        return itemView.textInputEditText?.let { it.text.toString() }
    }

    fun setText(text: String?) {
        itemView.textInputEditText.setText(text)
        // Moves the cursor to the end of the new text, or to 0 when the text is null or empty.
        itemView.textInputEditText.setSelection(itemView.textInputEditText.text?.length ?: 0)
    }

    interface IListener {

        fun onOk(message: String)

        fun onCancel(message: String)

    }
}
