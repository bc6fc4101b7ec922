/*
 * Builds a SettingViewModel from three inputs, a TtsService, a UserSettingUsecase and a
 * SettingTransformer, each read from its own provider and passed to the module's
 * providesViewModel. The factory stores only the module and the providers, so dependencies are
 * resolved when get() runs rather than when the factory is created. No instance is retained, so
 * each call leads to a fresh module call, and a null result is rejected.
 */
package com.eldelin.expressions.injection.settings;

import com.eldelin.expressions.domain.users.UserSettingUsecase;
import com.eldelin.expressions.presentation.settings.SettingViewModel;
import com.eldelin.expressions.presentation.settings.transformers.SettingTransformer;
import com.eldelin.expressions.services.tts.TtsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvidesViewModelFactory implements Factory<SettingViewModel> {
  private final SettingModule module;

  private final Provider<TtsService> ttsServiceProvider;

  private final Provider<UserSettingUsecase> userSettingUsecaseProvider;

  /**
   * In the settings component this provider is memoized, so every view model built from this
   * factory receives the same transformer.
   */
  private final Provider<SettingTransformer> transformerProvider;

  public SettingModule_ProvidesViewModelFactory(
      SettingModule module,
      Provider<TtsService> ttsServiceProvider,
      Provider<UserSettingUsecase> userSettingUsecaseProvider,
      Provider<SettingTransformer> transformerProvider) {
    this.module = module;
    this.ttsServiceProvider = ttsServiceProvider;
    this.userSettingUsecaseProvider = userSettingUsecaseProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public SettingViewModel get() {
    // Providers are called left to right: TTS service, then use case, then transformer. One that
    // throws stops the build before the module runs.
    return proxyProvidesViewModel(
        module, ttsServiceProvider.get(), userSettingUsecaseProvider.get(), transformerProvider.get());
  }

  public static SettingModule_ProvidesViewModelFactory create(
      SettingModule module,
      Provider<TtsService> ttsServiceProvider,
      Provider<UserSettingUsecase> userSettingUsecaseProvider,
      Provider<SettingTransformer> transformerProvider) {
    return new SettingModule_ProvidesViewModelFactory(
        module, ttsServiceProvider, userSettingUsecaseProvider, transformerProvider);
  }

  public static SettingViewModel proxyProvidesViewModel(
      SettingModule instance,
      TtsService ttsService,
      UserSettingUsecase userSettingUsecase,
      SettingTransformer transformer) {
    // Throws a NullPointerException with this message if providesViewModel returns null.
    return Preconditions.checkNotNull(
        instance.providesViewModel(ttsService, userSettingUsecase, transformer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
