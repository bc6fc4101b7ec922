/*
 * Row model for the pronunciation title, the chosen voice and the voice options.
 */
package com.eldelin.expressions.presentation.details.phrase.uimodels

data class PronunciationHeaderUiModel(
    val title: String,
    val voiceType: String,
    val voiceOptions: List<VoiceOptionUiModel>
) : PhraseItemUiModel
