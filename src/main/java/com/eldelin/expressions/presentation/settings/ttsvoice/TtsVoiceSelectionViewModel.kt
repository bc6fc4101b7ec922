/*
 * Defines what the voice selection dialog needs: starting and releasing the TTS engine, listing
 * voices as options, and previewing or saving a chosen voice.
 */
package com.eldelin.expressions.presentation.settings.ttsvoice

import android.content.Context
import com.eldelin.expressions.presentation.settings.ttsvoice.uimodels.TtsVoiceSelectionOption

interface TtsVoiceSelectionViewModel {

    fun start(context: Context, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null)
    fun stop()
    fun saveVoice(voiceOption: TtsVoiceSelectionOption)
    fun speak(sentence: String, voiceOption: TtsVoiceSelectionOption)
    fun getAvailableVoices(): List<TtsVoiceSelectionOption>
}
