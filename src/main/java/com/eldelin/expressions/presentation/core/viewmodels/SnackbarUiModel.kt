/*
 * Immutable snackbar description that can only be built through its Builder, because the
 * constructor is private.
 */
package com.eldelin.expressions.presentation.core.viewmodels

class SnackbarUiModel private constructor(val message: String,
                                          val actionButton: String?,
                                          val actionButtonClickListener: (() -> Unit)?,
                                          val onDismissListener: (() -> Unit)?,
                                          val duration: Int) {

    companion object {
        /**
         * These are this class's own duration codes, 0 for short and 1 for long. Nothing here maps
         * them to platform lengths.
         */
        const val DURATION_SHORT = 0
        const val DURATION_LONG = 1
        fun builder() = Builder()
    }

    class Builder {
        /**
         * The message falls back to an empty string when message() is never called.
         */
        private var mMessage: String = ""
        private var mActionButton: String? = null
        private var mActionButtonClickListener: (() -> Unit)? = null
        private var mDuration: Int = DURATION_SHORT

        fun message(message: String) = apply { mMessage = message }
        fun action(name: String, listener: (() -> Unit)?) = apply {
            mActionButton = name
            mActionButtonClickListener = listener
        }
        /**
         * Any Int is accepted, with no check against the two constants.
         */
        fun duration(duration: Int) = apply { mDuration = duration }
        /**
         * The dismiss listener is always null when built this way.
         */
        fun create() = SnackbarUiModel(mMessage, mActionButton, mActionButtonClickListener, null, mDuration)
    }
}
