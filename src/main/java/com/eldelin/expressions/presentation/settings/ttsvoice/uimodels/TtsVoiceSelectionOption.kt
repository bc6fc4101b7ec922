/*
 * Holds one voice row's display name, its voice value and whether it is the current choice.
 */
package com.eldelin.expressions.presentation.settings.ttsvoice.uimodels

data class TtsVoiceSelectionOption(
    val name: String,
    val value: String,
    val isSelected: Boolean = false
)
