/*
 * Immutable description of an alert dialog for the view, made through a fluent Builder whose
 * setters return the builder for chaining. As data class fields, the listener lambdas take part in
 * equality.
 */
package com.eldelin.expressions.presentation.core.viewmodels

data class AlertDialogUiModel(val title: String?,
                              val message: String?,
                              val positiveButton: String?,
                              val positiveButtonClickListener: (() -> Unit)?,
                              val negativeButton: String?,
                              val negativeButtonClickListener: (() -> Unit)?,
                              val onDismissListener: (() -> Unit)?,
                              val cancelable: Boolean) {
    companion object {
        fun builder() = Builder()
    }


    /**
     * Each setter overwrites any earlier value, and fields that are never set stay null.
     */
    class Builder {
        private var mTitle: String? = null
        private var mMessage: String? = null
        private var mPositiveButton: String? = null
        private var mPositiveButtonClickListener: (() -> Unit)? = null
        private var mNegativeButton: String? = null
        private var mNegativeButtonClickListener: (() -> Unit)? = null

        fun title(title: String) = apply { mTitle = title }
        fun message(message: String) = apply { mMessage = message }
        /**
         * The name and listener are stored together, so a later call without a listener clears the
         * earlier one.
         */
        fun positiveButton(name: String, listener: (() -> Unit)? = null) = apply {
            mPositiveButton = name
            mPositiveButtonClickListener = listener
        }
        fun negativeButton(name: String, listener: (() -> Unit)? = null) = apply {
            mNegativeButton = name
            mNegativeButtonClickListener = listener
        }
        /**
         * The builder always passes a null dismiss listener and false for cancelable. Only the
         * constructor or copy() can set them.
         */
        fun create() = AlertDialogUiModel(
            mTitle, mMessage,
            mPositiveButton, mPositiveButtonClickListener,
            mNegativeButton, mNegativeButtonClickListener,
            null,
            false
        )
    }
}
