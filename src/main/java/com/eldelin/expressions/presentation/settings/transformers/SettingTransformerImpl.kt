/*
 * Builds the settings UI models: the about row from fixed texts and the build version, and the
 * speech row from the current TTS voice. transformTts turns the voice into a label through the
 * private transformVoiceName, and only the speech section title goes through localization.
 */
package com.eldelin.expressions.presentation.settings.transformers

import com.eldelin.expressions.BuildConfig
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.presentation.settings.uimodels.SettingAboutUiModel
import com.eldelin.expressions.presentation.settings.uimodels.SettingTtsUiModel
import com.eldelin.expressions.services.tts.TtsVoice

class SettingTransformerImpl(
    private val localizationUsecase: LocalizationUsecase
): SettingTransformer {

    override fun transformAbout(): SettingAboutUiModel {
        // The version text joins version name and code with a dot, e.g. name 1.2 and code 5 give
        // "Version 1.2.5".
        return SettingAboutUiModel(
            "Privacy Policy",
            "http://app.example/info/privacy-policy.html",
            "About",
            "Version ${BuildConfig.VERSION_NAME}.${BuildConfig.VERSION_CODE}")
    }

    override fun transformTts(currentVoice: TtsVoice?): SettingTtsUiModel {
        // A null voice shows as "-"; otherwise a GB female voice with value v reads "UK Female
        // (v)".
        val voiceName =
            if(currentVoice == null) "-"
            else "${transformVoiceName(currentVoice)} (${currentVoice.value})"
        return SettingTtsUiModel(
            localizationUsecase.localize("Speech"),
            "Voice",
            voiceName
        )
    }

    private fun transformVoiceName(voice: TtsVoice): String {
        // Any accent other than ACCENT_GB is labelled US.
        val prefix =
            if(voice.accent == TtsVoice.ACCENT_GB) "UK "
            else "US "
        // An unknown gender leaves the suffix empty, so the label becomes "UK " or "US " with a
        // trailing space.
        val suffix = when(voice.gender) {
            TtsVoice.GENDER_MALE -> "Male"
            TtsVoice.GENDER_FEMALE -> "Female"
            else -> ""
        }
        return "$prefix$suffix"
    }
}
