/*
 * Produces an ExceptionUiModelTransformer by feeding a LocalizationUsecase into AppModule's
 * provider method. The use case is taken fresh from its provider on each get(). The factory holds
 * only the module and that provider, so it retains no transformer between calls. The static proxy
 * turns a null transformer from the module into a NullPointerException.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesExceptionUiModelTransformer$app_releaseFactory
    implements Factory<ExceptionUiModelTransformer> {
  private final AppModule module;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public AppModule_ProvidesExceptionUiModelTransformer$app_releaseFactory(AppModule module,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.module = module;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public ExceptionUiModelTransformer get() {
    // The localization use case is resolved before the module method is entered. If its provider
    // throws, the module is not called.
    return proxyProvidesExceptionUiModelTransformer$app_release(module, localizationUsecaseProvider.get());
  }

  public static AppModule_ProvidesExceptionUiModelTransformer$app_releaseFactory create(
      AppModule module, Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new AppModule_ProvidesExceptionUiModelTransformer$app_releaseFactory(module, localizationUsecaseProvider);
  }

  public static ExceptionUiModelTransformer proxyProvidesExceptionUiModelTransformer$app_release(
      AppModule instance, LocalizationUsecase localizationUsecase) {
    // The transformer is returned unchanged when non-null; a null raises a NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(instance.providesExceptionUiModelTransformer$app_release(localizationUsecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
