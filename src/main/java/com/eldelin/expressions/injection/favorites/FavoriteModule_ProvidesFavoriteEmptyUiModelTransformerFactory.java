/*
 * Supplies the FavoriteTransformer that FavoriteModule builds from a LocalizationUsecase. Each get
 * resolves that use case and calls providesFavoriteEmptyUiModelTransformer, without caching. In
 * DaggerFavoriteComponent it feeds only the memoized favorites view model factory.
 */
package com.eldelin.expressions.injection.favorites;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.favorites.transformers.FavoriteTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvidesFavoriteEmptyUiModelTransformerFactory implements Factory<FavoriteTransformer> {
  private final FavoriteModule module;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public FavoriteModule_ProvidesFavoriteEmptyUiModelTransformerFactory(
      FavoriteModule module,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.module = module;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public FavoriteTransformer get() {
    // The localization provider is resolved on every call, so repeated gets can build transformers
    // around different use-case instances.
    return proxyProvidesFavoriteEmptyUiModelTransformer(module, localizationUsecaseProvider.get());
  }

  public static FavoriteModule_ProvidesFavoriteEmptyUiModelTransformerFactory create(
      FavoriteModule module,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new FavoriteModule_ProvidesFavoriteEmptyUiModelTransformerFactory(module, localizationUsecaseProvider);
  }

  public static FavoriteTransformer proxyProvidesFavoriteEmptyUiModelTransformer(
      FavoriteModule instance, LocalizationUsecase localizationUsecase) {
    // A null returned by the module throws a NullPointerException with this message instead of
    // being passed on to the view model.
    return Preconditions.checkNotNull(instance.providesFavoriteEmptyUiModelTransformer(localizationUsecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
