/*
 * Supplies the error UI model transformer for the edit screen by resolving the localization use
 * case and passing it to the module's provider method. get() reads the provider on each call and
 * keeps nothing, so repeated calls build new transformers unless the caller wraps this factory, as
 * the component does with DoubleCheck.
 */
package com.eldelin.expressions.injection.mylistings.editing;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditErrorUiModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class
MyListingEditModule_ProvidesEditErrorUiModelTransformer$app_releaseFactory
    implements
        Factory<MyListingEditErrorUiModelTransformer> {
  private final MyListingEditModule module;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public MyListingEditModule_ProvidesEditErrorUiModelTransformer$app_releaseFactory(
      MyListingEditModule module,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.module = module;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public MyListingEditErrorUiModelTransformer get() {
    // The localization provider is resolved here at call time, not in the constructor, so nothing
    // is fetched until a transformer is actually requested.
    return proxyProvidesEditErrorUiModelTransformer$app_release(
        module, localizationUsecaseProvider.get());
  }

  public static
      MyListingEditModule_ProvidesEditErrorUiModelTransformer$app_releaseFactory
          create(
              MyListingEditModule module,
              Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new MyListingEditModule_ProvidesEditErrorUiModelTransformer$app_releaseFactory(
        module, localizationUsecaseProvider);
  }

  /**
   * Usable without any providers when the arguments are already at hand. A null from the module
   * method throws NullPointerException instead of being returned.
   */
  public static MyListingEditErrorUiModelTransformer proxyProvidesEditErrorUiModelTransformer$app_release(
      MyListingEditModule instance, LocalizationUsecase localizationUsecase) {
    return Preconditions.checkNotNull(
        instance.providesEditErrorUiModelTransformer$app_release(localizationUsecase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
