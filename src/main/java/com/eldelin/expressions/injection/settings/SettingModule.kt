package com.eldelin.expressions.injection.settings

import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.users.UserSettingUsecase
import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.settings.SettingViewModel
import com.eldelin.expressions.presentation.settings.SettingViewModelImpl
import com.eldelin.expressions.presentation.settings.transformers.SettingTransformer
import com.eldelin.expressions.presentation.settings.transformers.SettingTransformerImpl
import com.eldelin.expressions.presentation.settings.ttsvoice.TtsVoiceSelectionViewModel
import com.eldelin.expressions.presentation.settings.ttsvoice.TtsVoiceSelectionViewModelImpl
import com.eldelin.expressions.presentation.settings.ttsvoice.transformers.TtsVoiceSelectionTransformer
import com.eldelin.expressions.presentation.settings.ttsvoice.transformers.TtsVoiceSelectionTransformerImpl
import com.eldelin.expressions.services.tts.TtsService

import dagger.Module
import dagger.Provides

/** Dagger module for [SettingActivity]. */
@Module
class SettingModule {

    /** Provides the view model for [SettingActivity]. */
    @Provides
    @ActivityScope
    fun providesViewModel(
        ttsService: TtsService,
        userSettingUsecase: UserSettingUsecase,
        transformer: SettingTransformer
    ): SettingViewModel =
        SettingViewModelImpl(
            transformer = transformer,
            ttsService = ttsService,
            userSettingUsecase = userSettingUsecase
        )

    /** Provides the data transformer for [SettingActivity]. */
    @Provides
    @ActivityScope
    fun providesTransformer(
        localizationUsecase: LocalizationUsecase
    ): SettingTransformer =
        SettingTransformerImpl(
            localizationUsecase = localizationUsecase
        )

    /** Provides the view model for [TtsVoiceSelectionController]. */
    @Provides
    @ActivityScope
    fun providesVoiceSelectionViewModel(
        ttsService: TtsService,
        userSettingUsecase: UserSettingUsecase,
        transformer: TtsVoiceSelectionTransformer
    ): TtsVoiceSelectionViewModel =
        TtsVoiceSelectionViewModelImpl(
            transformer = transformer,
            ttsService = ttsService,
            userSettingUsecase = userSettingUsecase
        )

    /** Provides the data transformer for [TtsVoiceSelectionController]. */
    @Provides
    @ActivityScope
    fun providesSelectVoiceTransformer(
        userSettingUsecase: UserSettingUsecase
    ): TtsVoiceSelectionTransformer =
        TtsVoiceSelectionTransformerImpl(
            userSettingUsecase = userSettingUsecase
        )
}
