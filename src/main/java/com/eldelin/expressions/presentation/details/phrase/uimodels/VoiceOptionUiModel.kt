/*
 * Display copy of one master-data voice option, holding its name, value and label.
 */
package com.eldelin.expressions.presentation.details.phrase.uimodels

data class VoiceOptionUiModel(
    val name: String,
    val value: String,
    val label: String
)
