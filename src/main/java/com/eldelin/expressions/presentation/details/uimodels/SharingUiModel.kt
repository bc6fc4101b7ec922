/*
 * Carries the title, message, content type and dialog title needed to share a piece of text.
 */
package com.eldelin.expressions.presentation.details.uimodels

data class SharingUiModel(

    val title: String,

    val message: String,

    val type: String,

    val dialogTitle: String

) {
    companion object {
        /**
         * Plain-text MIME type, usable as the type value.
         */
        const val TYPE_PLAIN_TEXT = "text/plain"
    }
}
