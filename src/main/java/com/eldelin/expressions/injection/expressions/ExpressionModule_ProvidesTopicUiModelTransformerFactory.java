/*
 * Adapts ExpressionModule.providesTopicUiModelTransformer to a Provider. The module, a favorite
 * use-case provider, a statistic use-case provider and a data-format provider are stored once at
 * construction. Each get resolves all three providers, then hands the instances to the static
 * proxy, which invokes the module and rejects null. The factory caches nothing, so each get calls
 * the module again and asks every dependency provider afresh.
 */
package com.eldelin.expressions.injection.expressions;

import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase;
import com.eldelin.expressions.domain.services.DataFormatService;
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase;
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The component passes this factory as a Provider into the expression transformer factory. The
 * topic transformer is therefore built only when that transformer is requested.
 */
public final class ExpressionModule_ProvidesTopicUiModelTransformerFactory implements Factory<TopicCardUiModelTransformer> {
  private final ExpressionModule module;

  private final Provider<GetFavoriteUsecase> favoriteUsecaseProvider;

  private final Provider<GetStatisticUsecase> getStatisticUsecaseProvider;

  private final Provider<DataFormatService> dataFormatServiceProvider;

  public ExpressionModule_ProvidesTopicUiModelTransformerFactory(
      ExpressionModule module, Provider<GetFavoriteUsecase> favoriteUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<DataFormatService> dataFormatServiceProvider) {
    this.module = module;
    this.favoriteUsecaseProvider = favoriteUsecaseProvider;
    this.getStatisticUsecaseProvider = getStatisticUsecaseProvider;
    this.dataFormatServiceProvider = dataFormatServiceProvider;
  }

  @Override
  public TopicCardUiModelTransformer get() {
    // The providers are called left to right: favorite, then statistic, then data format. Any
    // exception among them stops the call before the module is reached.
    return proxyProvidesTopicUiModelTransformer(module, favoriteUsecaseProvider.get(), getStatisticUsecaseProvider.get(), dataFormatServiceProvider.get());
  }

  /**
   * Does no argument checks, so a null provider surfaces only later, when get calls it.
   */
  public static ExpressionModule_ProvidesTopicUiModelTransformerFactory create(
      ExpressionModule module, Provider<GetFavoriteUsecase> favoriteUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<DataFormatService> dataFormatServiceProvider) {
    return new ExpressionModule_ProvidesTopicUiModelTransformerFactory(module, favoriteUsecaseProvider, getStatisticUsecaseProvider, dataFormatServiceProvider);
  }

  public static TopicCardUiModelTransformer proxyProvidesTopicUiModelTransformer(
      ExpressionModule instance, GetFavoriteUsecase favoriteUsecase,
      GetStatisticUsecase getStatisticUsecase, DataFormatService dataFormatService) {
    return Preconditions.checkNotNull(instance.providesTopicUiModelTransformer(favoriteUsecase, getStatisticUsecase, dataFormatService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
