/*
 * Holds toast text and duration. The durations come from the platform Toast constants, and the
 * default is short.
 */
package com.eldelin.expressions.presentation.core.viewmodels

import android.widget.Toast

class ToastUiModel(val message: CharSequence, val duration: Int = DURATION_SHORT) {
    companion object {
        val DURATION_SHORT = Toast.LENGTH_SHORT
        val DURATION_LONG = Toast.LENGTH_LONG
    }
}
