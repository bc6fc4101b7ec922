/*
 * Builds a selection option from a TtsVoice: it composes a display name from accent and gender,
 * copies the voice value, and marks the option selected when that value matches the stored voice
 * setting.
 */
package com.eldelin.expressions.presentation.settings.ttsvoice.transformers

import android.text.TextUtils
import com.eldelin.expressions.domain.users.UserSettingUsecase
import com.eldelin.expressions.presentation.settings.ttsvoice.uimodels.TtsVoiceSelectionOption
import com.eldelin.expressions.services.tts.TtsVoice

class TtsVoiceSelectionTransformerImpl(
    private val userSettingUsecase: UserSettingUsecase
) : TtsVoiceSelectionTransformer {
    override fun transformVoice(param: TtsVoice): TtsVoiceSelectionOption {
        // The stored setting is read on every call, so each voice in a list is compared against
        // the current choice.
        val selectedVoiceValue = userSettingUsecase.getTtsVoiceName()

        // TextUtils.equals below treats two nulls as equal and otherwise compares the strings'
        // contents.
        return TtsVoiceSelectionOption(
            name = transformVoiceName(param),
            value = param.value,
            isSelected = TextUtils.equals(selectedVoiceValue, param.value)
        )
    }

    private fun transformVoiceName(voice: TtsVoice): String {
        var name = ""

        // accent: 1 is UK, anything else US
        name += if (voice.accent == TtsVoice.ACCENT_GB) {
            "UK "
        } else {
            "US "
        }

        // gender: 1 is male, 2 is female
        name += when(voice.gender) {
            TtsVoice.GENDER_MALE -> "Male"
            TtsVoice.GENDER_FEMALE -> "Female"
            else -> ""
        }
        // For example, a GB accent with female gender yields "UK Female". A gender matching
        // neither constant leaves only the accent prefix.
        return name
    }
}
