/*
 * Row model for one pronunciation sentence and its zero-based position among the sentences.
 */
package com.eldelin.expressions.presentation.details.phrase.uimodels

data class PronunciationUiModel(
    val position: Int,
    val sentence: String
) : PhraseItemUiModel
