/*
 * Produces ExpressionViewModelImpl instances from nine providers covering expression loading,
 * social statistics and likes, favorite toggling, the authorized user, master data and an
 * ExpressionTransformer. The providers are fixed when the factory is built through its constructor
 * or create(). Each get() queries them in constructor-parameter order and constructs a new view
 * model from the results. newExpressionViewModelImpl offers the same construction from already
 * resolved objects, bypassing the providers.
 */
package com.eldelin.expressions.presentation.expressions;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.expressions.ExpressionUsecase;
import com.eldelin.expressions.domain.expressions.favorites.ToggleFavoriteUsecase;
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase;
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase;
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase;
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase;
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase;
import com.eldelin.expressions.presentation.expressions.transformers.ExpressionTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpressionViewModelImpl_Factory implements Factory<ExpressionViewModelImpl> {
  /**
   * Providers rather than values are stored, so each get() resolves every dependency again;
   * whether that returns a shared object depends on the provider bound for it.
   */
  private final Provider<ExpressionUsecase> expressionUsecaseProvider;

  private final Provider<ObserveSocialUsecase> observeSocialUsecaseProvider;

  private final Provider<GetStatisticUsecase> getStatisticUsecaseProvider;

  private final Provider<AddLikeUsecase> addLikeUsecaseProvider;

  private final Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider;

  private final Provider<ToggleFavoriteUsecase> toggleFavoriteUsecaseProvider;

  private final Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  private final Provider<MasterDataUsecase> masterDataUsecaseProvider;

  private final Provider<ExpressionTransformer> transformerProvider;

  public ExpressionViewModelImpl_Factory(
      Provider<ExpressionUsecase> expressionUsecaseProvider,
      Provider<ObserveSocialUsecase> observeSocialUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<ToggleFavoriteUsecase> toggleFavoriteUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider,
      Provider<MasterDataUsecase> masterDataUsecaseProvider,
      Provider<ExpressionTransformer> transformerProvider) {
    // Stores the providers as given, without null checks; a null provider fails with a
    // NullPointerException only when get() reaches it.
    this.expressionUsecaseProvider = expressionUsecaseProvider;
    this.observeSocialUsecaseProvider = observeSocialUsecaseProvider;
    this.getStatisticUsecaseProvider = getStatisticUsecaseProvider;
    this.addLikeUsecaseProvider = addLikeUsecaseProvider;
    this.deleteLikeUsecaseProvider = deleteLikeUsecaseProvider;
    this.toggleFavoriteUsecaseProvider = toggleFavoriteUsecaseProvider;
    this.authorizedUserUsecaseProvider = authorizedUserUsecaseProvider;
    this.masterDataUsecaseProvider = masterDataUsecaseProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public ExpressionViewModelImpl get() {
    // The order differs from the detail view model factory: observeSocialUsecase comes second
    // here, right after expressionUsecase, matching this view model's constructor. Each call
    // returns a new view model, and a provider that throws stops construction before the later
    // providers are queried.
    return new ExpressionViewModelImpl(
        expressionUsecaseProvider.get(),
        observeSocialUsecaseProvider.get(),
        getStatisticUsecaseProvider.get(),
        addLikeUsecaseProvider.get(),
        deleteLikeUsecaseProvider.get(),
        toggleFavoriteUsecaseProvider.get(),
        authorizedUserUsecaseProvider.get(),
        masterDataUsecaseProvider.get(),
        transformerProvider.get());
  }

  /**
   * Builds the factory without resolving anything; the providers are first queried when get() is
   * called.
   */
  public static ExpressionViewModelImpl_Factory create(
      Provider<ExpressionUsecase> expressionUsecaseProvider,
      Provider<ObserveSocialUsecase> observeSocialUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<ToggleFavoriteUsecase> toggleFavoriteUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider,
      Provider<MasterDataUsecase> masterDataUsecaseProvider,
      Provider<ExpressionTransformer> transformerProvider) {
    return new ExpressionViewModelImpl_Factory(
        expressionUsecaseProvider,
        observeSocialUsecaseProvider,
        getStatisticUsecaseProvider,
        addLikeUsecaseProvider,
        deleteLikeUsecaseProvider,
        toggleFavoriteUsecaseProvider,
        authorizedUserUsecaseProvider,
        masterDataUsecaseProvider,
        transformerProvider);
  }

  /**
   * Direct construction from resolved dependencies, in the same order as get(), for callers that
   * do not hold providers; each call yields a distinct view model.
   */
  public static ExpressionViewModelImpl newExpressionViewModelImpl(
      ExpressionUsecase expressionUsecase,
      ObserveSocialUsecase observeSocialUsecase,
      GetStatisticUsecase getStatisticUsecase,
      AddLikeUsecase addLikeUsecase,
      DeleteLikeUsecase deleteLikeUsecase,
      ToggleFavoriteUsecase toggleFavoriteUsecase,
      AuthorizedUserUsecase authorizedUserUsecase,
      MasterDataUsecase masterDataUsecase,
      ExpressionTransformer transformer) {
    return new ExpressionViewModelImpl(
        expressionUsecase,
        observeSocialUsecase,
        getStatisticUsecase,
        addLikeUsecase,
        deleteLikeUsecase,
        toggleFavoriteUsecase,
        authorizedUserUsecase,
        masterDataUsecase,
        transformer);
  }
}
