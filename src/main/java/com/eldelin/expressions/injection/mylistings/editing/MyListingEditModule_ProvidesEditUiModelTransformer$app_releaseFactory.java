/*
 * Supplies the UI model transformer for the edit screen, which the module builds from a phrase
 * transformer and the localization use case. get() resolves both at call time and delegates to the
 * static proxy, which refuses a null result. The component passes its double-checked phrase
 * transformer provider to create, so this transformer and the view model share one phrase
 * transformer.
 */
package com.eldelin.expressions.injection.mylistings.editing;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditPhraseUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditUiModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class
MyListingEditModule_ProvidesEditUiModelTransformer$app_releaseFactory
    implements Factory<MyListingEditUiModelTransformer> {
  private final MyListingEditModule module;

  /**
   * This factory only calls get() on it and keeps nothing itself. Whether the same phrase
   * transformer comes back each time depends on how the caller wrapped the provider.
   */
  private final Provider<MyListingEditPhraseUiModelTransformer> phraseTransformerProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public MyListingEditModule_ProvidesEditUiModelTransformer$app_releaseFactory(
      MyListingEditModule module,
      Provider<MyListingEditPhraseUiModelTransformer> phraseTransformerProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.module = module;
    this.phraseTransformerProvider = phraseTransformerProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public MyListingEditUiModelTransformer get() {
    // The phrase transformer is resolved before localization; an exception from the first skips
    // the second and the module call.
    return proxyProvidesEditUiModelTransformer$app_release(
        module, phraseTransformerProvider.get(), localizationUsecaseProvider.get());
  }

  public static
      MyListingEditModule_ProvidesEditUiModelTransformer$app_releaseFactory
          create(
              MyListingEditModule module,
              Provider<MyListingEditPhraseUiModelTransformer> phraseTransformerProvider,
              Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new MyListingEditModule_ProvidesEditUiModelTransformer$app_releaseFactory(
        module, phraseTransformerProvider, localizationUsecaseProvider);
  }

  /**
   * Takes ready instances in the same order as the module method: phrase transformer, then
   * localization use case. A null result throws NullPointerException with the message below.
   */
  public static MyListingEditUiModelTransformer proxyProvidesEditUiModelTransformer$app_release(
      MyListingEditModule instance,
      MyListingEditPhraseUiModelTransformer phraseTransformer,
      LocalizationUsecase localizationUsecase) {
    return Preconditions.checkNotNull(
        instance.providesEditUiModelTransformer$app_release(
            phraseTransformer, localizationUsecase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
