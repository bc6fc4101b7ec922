/*
 * Declares the contract that turns a TtsVoice into a TtsVoiceSelectionOption row for the voice
 * settings list.
 */
package com.eldelin.expressions.presentation.settings.ttsvoice.transformers

import com.eldelin.expressions.presentation.settings.ttsvoice.uimodels.TtsVoiceSelectionOption
import com.eldelin.expressions.services.tts.TtsVoice

interface TtsVoiceSelectionTransformer {
    fun transformVoice(param: TtsVoice): TtsVoiceSelectionOption
}
