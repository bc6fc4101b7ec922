/*
 * Supplies a SettingTransformer by passing a LocalizationUsecase, read from its provider, to the
 * module's providesTransformer. Nothing is cached here, so each get() calls the provider and the
 * module again. A null from the module throws a NullPointerException with a message.
 */
package com.eldelin.expressions.injection.settings;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.settings.transformers.SettingTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvidesTransformerFactory
    implements Factory<SettingTransformer> {
  private final SettingModule module;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public SettingModule_ProvidesTransformerFactory(
      SettingModule module,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.module = module;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public SettingTransformer get() {
    return proxyProvidesTransformer(module, localizationUsecaseProvider.get());
  }

  /**
   * Does the same as the constructor and lets wiring code build the factory through a static call.
   */
  public static SettingModule_ProvidesTransformerFactory create(
      SettingModule module,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new SettingModule_ProvidesTransformerFactory(
        module, localizationUsecaseProvider);
  }

  public static SettingTransformer proxyProvidesTransformer(
      SettingModule instance,
      LocalizationUsecase localizationUsecase) {
    // The static form lets a caller that already has a LocalizationUsecase build the transformer
    // without a factory.
    return Preconditions.checkNotNull(
        instance.providesTransformer(localizationUsecase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
