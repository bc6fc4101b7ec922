/*
 * Connects the voice dialog to the TTS service and the user settings. start and stop map to engine
 * init and release. speak and saveVoice pass only the option's value, to the engine or to storage,
 * and getAvailableVoices maps engine voices to options through the transformer.
 */
package com.eldelin.expressions.presentation.settings.ttsvoice

import android.content.Context
import com.eldelin.expressions.domain.users.UserSettingUsecase
import com.eldelin.expressions.presentation.settings.ttsvoice.transformers.TtsVoiceSelectionTransformer
import com.eldelin.expressions.presentation.settings.ttsvoice.uimodels.TtsVoiceSelectionOption
import com.eldelin.expressions.services.tts.TtsService

class TtsVoiceSelectionViewModelImpl(
    private val ttsService: TtsService,
    private val userSettingUsecase: UserSettingUsecase,
    private val transformer: TtsVoiceSelectionTransformer
) : TtsVoiceSelectionViewModel {

    override fun getAvailableVoices(): List<TtsVoiceSelectionOption> {
        val voices = ttsService.getAvailableVoices()
        // The service is queried on every call with no caching, so the list reflects the engine at
        // that moment.
        return voices.map(transformer::transformVoice)
    }

    override fun speak(sentence: String, voiceOption: TtsVoiceSelectionOption) {
        ttsService.speak(sentence, voiceOption.value)
    }

    override fun saveVoice(voiceOption: TtsVoiceSelectionOption) {
        // Stores the option's value as the voice name without checking it against the available
        // voices.
        userSettingUsecase.putTtsVoiceName(voiceOption.value)
    }

    override fun start(context: Context, onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        ttsService.init(context, onSuccess, onError)
    }

    override fun stop() {
        ttsService.release()
    }
}
