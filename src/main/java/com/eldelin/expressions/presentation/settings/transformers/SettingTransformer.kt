/*
 * Declares how the settings screen gets its about row and its speech row, the latter built from
 * the current voice or null, as UI models.
 */
package com.eldelin.expressions.presentation.settings.transformers

import com.eldelin.expressions.presentation.settings.uimodels.SettingAboutUiModel
import com.eldelin.expressions.presentation.settings.uimodels.SettingTtsUiModel
import com.eldelin.expressions.services.tts.TtsVoice

interface SettingTransformer {

    fun transformAbout(): SettingAboutUiModel

    fun transformTts(currentVoice: TtsVoice?): SettingTtsUiModel
}
