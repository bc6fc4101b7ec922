/*
 * Supplies a TtsVoiceSelectionViewModel by reading a TtsService, a UserSettingUsecase and a
 * TtsVoiceSelectionTransformer from their providers and passing them to the module's
 * providesVoiceSelectionViewModel. It follows the settings view model factory but takes the
 * voice-selection transformer instead. In the settings component that transformer is built from
 * the same UserSettingUsecase provider. Each get() resolves all three providers and calls the
 * module again, and a null result raises a NullPointerException.
 */
package com.eldelin.expressions.injection.settings;

import com.eldelin.expressions.domain.users.UserSettingUsecase;
import com.eldelin.expressions.presentation.settings.ttsvoice.TtsVoiceSelectionViewModel;
import com.eldelin.expressions.presentation.settings.ttsvoice.transformers.TtsVoiceSelectionTransformer;
import com.eldelin.expressions.services.tts.TtsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvidesVoiceSelectionViewModelFactory
    implements Factory<TtsVoiceSelectionViewModel> {
  private final SettingModule module;

  private final Provider<TtsService> ttsServiceProvider;

  private final Provider<UserSettingUsecase> userSettingUsecaseProvider;

  /**
   * Read last in get(), after the TTS service and the use case.
   */
  private final Provider<TtsVoiceSelectionTransformer> transformerProvider;

  public SettingModule_ProvidesVoiceSelectionViewModelFactory(
      SettingModule module,
      Provider<TtsService> ttsServiceProvider,
      Provider<UserSettingUsecase> userSettingUsecaseProvider,
      Provider<TtsVoiceSelectionTransformer> transformerProvider) {
    this.module = module;
    this.ttsServiceProvider = ttsServiceProvider;
    this.userSettingUsecaseProvider = userSettingUsecaseProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public TtsVoiceSelectionViewModel get() {
    // If any provider throws, the exception passes straight through and the module is not called.
    return proxyProvidesVoiceSelectionViewModel(
        module, ttsServiceProvider.get(), userSettingUsecaseProvider.get(), transformerProvider.get());
  }

  public static SettingModule_ProvidesVoiceSelectionViewModelFactory create(
      SettingModule module,
      Provider<TtsService> ttsServiceProvider,
      Provider<UserSettingUsecase> userSettingUsecaseProvider,
      Provider<TtsVoiceSelectionTransformer> transformerProvider) {
    return new SettingModule_ProvidesVoiceSelectionViewModelFactory(
        module, ttsServiceProvider, userSettingUsecaseProvider, transformerProvider);
  }

  /**
   * Usable without a factory when the caller already holds all three dependencies; the null check
   * still applies.
   */
  public static TtsVoiceSelectionViewModel proxyProvidesVoiceSelectionViewModel(
      SettingModule instance,
      TtsService ttsService,
      UserSettingUsecase userSettingUsecase,
      TtsVoiceSelectionTransformer transformer) {
    return Preconditions.checkNotNull(
        instance.providesVoiceSelectionViewModel(ttsService, userSettingUsecase, transformer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
