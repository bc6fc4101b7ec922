/*
 * Creates and shows the comment edit dialog and returns a SocialEditDialogHolder, which the caller
 * uses to set the text and the listener. OK and Cancel are wired once the dialog shows. Failures
 * while showing are logged and turned into null.
 */
package com.eldelin.expressions.presentation.socials.views

import android.app.Activity
import android.app.AlertDialog
import android.view.WindowManager

import timber.log.Timber

object SocialViewUtil {

    fun showEditDialog(context: Activity?): SocialEditDialogHolder? {
        // With no activity there is no dialog, and null is returned.
        context ?: return null
        return try {
            val holder = SocialEditDialogHolder(context)
            val dialog: AlertDialog =
                AlertDialog.Builder(context).setView(holder.itemView).setTitle("Edit your comment")
                    .setPositiveButton("OK", null).setNegativeButton("Cancel", null).setCancelable(
                    false
                ).create()
            // The buttons are built with null handlers and rebound here because getButton only
            // returns them once the dialog's views exist. The listener is read at click time, so a
            // listener set after this method returns still gets the clicks. These handlers do not
            // dismiss, so the dialog stays open until the listener closes it.
            dialog.setOnShowListener {
                val btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                btnOk.setOnClickListener {
                    holder.listener?.onOk(holder.getText() ?: "")
                }
                val btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                btnCancel.setOnClickListener {
                    holder.listener?.onCancel(holder.getText() ?: "")
                }
            }
            dialog.show()
            // Stored after show, so safetyDismissDialog can close it later.
            holder.dialog = dialog
            holder
        } catch (e: IllegalStateException) {
            Timber.e(e, e.localizedMessage)
            null
        } catch (e: WindowManager.BadTokenException) {
            Timber.e(e, e.localizedMessage)
            null
        }
    }
}
