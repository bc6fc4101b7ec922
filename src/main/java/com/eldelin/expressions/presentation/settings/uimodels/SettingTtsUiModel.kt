/*
 * Three strings that SettingTtsViewHolder writes into its header and voice text views.
 */
package com.eldelin.expressions.presentation.settings.uimodels

data class SettingTtsUiModel(
    val title: String,
    val voiceTitle: String,
    val voiceDesc: String
)
