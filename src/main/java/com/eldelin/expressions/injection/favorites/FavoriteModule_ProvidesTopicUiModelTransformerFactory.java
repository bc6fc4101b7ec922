/*
 * Builds the topic-card transformer for the favorites screen by passing a favorite usecase, a
 * statistic usecase and a data-format service to FavoriteModule's providesTopicUiModelTransformer.
 * The static create method stores the module and the three providers in a new factory. Each get
 * call resolves the providers and then goes through the static proxy, which calls the module and
 * rejects a null result.
 */
package com.eldelin.expressions.injection.favorites;

import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase;
import com.eldelin.expressions.domain.services.DataFormatService;
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase;
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvidesTopicUiModelTransformerFactory implements Factory<TopicCardUiModelTransformer> {
  private final FavoriteModule module;

  private final Provider<GetFavoriteUsecase> favoriteUsecaseProvider;

  private final Provider<GetStatisticUsecase> getStatisticUsecaseProvider;

  private final Provider<DataFormatService> dataFormatServiceProvider;

  public FavoriteModule_ProvidesTopicUiModelTransformerFactory(FavoriteModule module,
      Provider<GetFavoriteUsecase> favoriteUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<DataFormatService> dataFormatServiceProvider) {
    this.module = module;
    this.favoriteUsecaseProvider = favoriteUsecaseProvider;
    this.getStatisticUsecaseProvider = getStatisticUsecaseProvider;
    this.dataFormatServiceProvider = dataFormatServiceProvider;
  }

  @Override
  public TopicCardUiModelTransformer get() {
    // All three providers are asked again on every get and the module method is called again, so
    // this factory caches nothing. Reuse can only come from a memoizing wrapper placed around it,
    // or from the providers' own scoping.
    return proxyProvidesTopicUiModelTransformer(module, favoriteUsecaseProvider.get(), getStatisticUsecaseProvider.get(), dataFormatServiceProvider.get());
  }

  public static FavoriteModule_ProvidesTopicUiModelTransformerFactory create(FavoriteModule module,
      Provider<GetFavoriteUsecase> favoriteUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<DataFormatService> dataFormatServiceProvider) {
    return new FavoriteModule_ProvidesTopicUiModelTransformerFactory(module, favoriteUsecaseProvider, getStatisticUsecaseProvider, dataFormatServiceProvider);
  }

  public static TopicCardUiModelTransformer proxyProvidesTopicUiModelTransformer(
      FavoriteModule instance, GetFavoriteUsecase favoriteUsecase,
      GetStatisticUsecase getStatisticUsecase, DataFormatService dataFormatService) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so a caller never receives a null transformer.
    return Preconditions.checkNotNull(instance.providesTopicUiModelTransformer(favoriteUsecase, getStatisticUsecase, dataFormatService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
