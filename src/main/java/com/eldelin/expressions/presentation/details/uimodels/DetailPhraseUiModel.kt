/*
 * One phrase of a topic, with its numeric position, a separate preformatted position text and an
 * optional description.
 */
package com.eldelin.expressions.presentation.details.uimodels

data class DetailPhraseUiModel(
    val id: Long,

    val topicId: Long,

    val position: Int,

    val positionText: String,

    val phrase: String,

    val description: String?
)
