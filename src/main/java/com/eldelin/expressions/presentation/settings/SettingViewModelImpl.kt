/*
 * Supplies the settings ui models. About comes straight from the transformer. Voice merges the
 * stored voice name with later name updates, and each name becomes a voice through the tts service
 * before it is transformed.
 */
package com.eldelin.expressions.presentation.settings

import com.eldelin.expressions.domain.users.UserSettingUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.settings.transformers.SettingTransformer
import com.eldelin.expressions.presentation.settings.uimodels.SettingAboutUiModel
import com.eldelin.expressions.presentation.settings.uimodels.SettingTtsUiModel
import com.eldelin.expressions.services.tts.TtsService

import io.reactivex.Flowable

class SettingViewModelImpl(private val ttsService: TtsService,
                           private val userSettingUsecase: UserSettingUsecase,
                           private val transformer: SettingTransformer)
    : MvvmViewModelImpl(), SettingViewModel {
    override fun getAboutUiModel(): SettingAboutUiModel = transformer.transformAbout()

    override fun getTtsUiModel(): Flowable<SettingTtsUiModel> {
        // Reads the stored name only when subscribed. A null name is turned into an empty string
        // before it reaches createTtsVoice.
        val getVoiceFlowable = Flowable.fromCallable {
            userSettingUsecase.getTtsVoiceName() ?: ""
        }

        // merge subscribes to both sources, so the current name and any later changes all pass
        // through the same mapping.
        return Flowable
                .merge(getVoiceFlowable, userSettingUsecase.observeTtsVoiceName())
                .map {
                    // This runs on whatever thread emits the name. For the initial read, that is
                    // the scheduler chosen by the subscriber.
                    val ttsVoice = ttsService.createTtsVoice(it)
                    transformer.transformTts(ttsVoice)
                }
    }
}
