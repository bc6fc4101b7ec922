/*
 * Text values that SettingAboutViewHolder shows and passes whole to its privacy-policy click
 * callback.
 */
package com.eldelin.expressions.presentation.settings.uimodels

data class SettingAboutUiModel(
    val privacyPolicyTitle: String,
    val privacyPolicyUrl: String,
    val sectionHeader: String,
    val versionName: String
)
