/*
 * Supplies the phrase UI model transformer by resolving the localization use case and passing it
 * to the module's provider method. get() resolves on every call and stores no result. In the
 * component this factory is double-checked, and that single transformer is then shared by the UI
 * model transformer and the view model.
 */
package com.eldelin.expressions.injection.mylistings.editing;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditPhraseUiModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class
MyListingEditModule_ProvidesEditPhraseUiModelTransformer$app_releaseFactory
    implements
        Factory<MyListingEditPhraseUiModelTransformer> {
  private final MyListingEditModule module;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public MyListingEditModule_ProvidesEditPhraseUiModelTransformer$app_releaseFactory(
      MyListingEditModule module,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.module = module;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public MyListingEditPhraseUiModelTransformer get() {
    // Localization is fetched only when a transformer is requested, not when the factory is
    // created.
    return proxyProvidesEditPhraseUiModelTransformer$app_release(
        module, localizationUsecaseProvider.get());
  }

  public static
      MyListingEditModule_ProvidesEditPhraseUiModelTransformer$app_releaseFactory
          create(
              MyListingEditModule module,
              Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new MyListingEditModule_ProvidesEditPhraseUiModelTransformer$app_releaseFactory(
        module, localizationUsecaseProvider);
  }

  /**
   * Lets a caller build the transformer from a ready localization use case. A null from the module
   * throws NullPointerException with the message below.
   */
  public static MyListingEditPhraseUiModelTransformer proxyProvidesEditPhraseUiModelTransformer$app_release(
      MyListingEditModule instance, LocalizationUsecase localizationUsecase) {
    return Preconditions.checkNotNull(
        instance.providesEditPhraseUiModelTransformer$app_release(localizationUsecase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
