/*
 * Supplies an ExpressionViewModel by taking one value from each of nine dependency providers and
 * passing them, with an ExpressionModule, to that module's providesViewModel method. Nothing is
 * cached here: each get call asks every provider again and builds a new view model, unless the
 * caller wraps this factory in a memoizing provider. The static create method and the constructor
 * build the same object. The static proxy method can also be called directly when the arguments
 * are already in hand, and both paths end in the same null check.
 */
package com.eldelin.expressions.injection.expressions;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.expressions.ExpressionUsecase;
import com.eldelin.expressions.domain.expressions.favorites.ToggleFavoriteUsecase;
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase;
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase;
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase;
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase;
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase;
import com.eldelin.expressions.presentation.expressions.ExpressionViewModel;
import com.eldelin.expressions.presentation.expressions.transformers.ExpressionTransformerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExpressionModule_ProvidesViewModelFactory implements Factory<ExpressionViewModel> {
  /**
   * The module does the actual construction in providesViewModel. This class only gathers that
   * method's arguments and forwards them.
   */
  private final ExpressionModule module;

  /**
   * Each provider field is queried once per get call and its result is not kept. So whether two
   * view models share a use case depends only on the provider passed in.
   */
  private final Provider<ExpressionUsecase> expressionUsecaseProvider;

  private final Provider<ObserveSocialUsecase> observeSocialUsecaseProvider;

  private final Provider<GetStatisticUsecase> getStatisticUsecaseProvider;

  private final Provider<AddLikeUsecase> addLikeUsecaseProvider;

  private final Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider;

  private final Provider<ToggleFavoriteUsecase> toggleFavoriteUsecaseProvider;

  private final Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  private final Provider<MasterDataUsecase> masterDataUsecaseProvider;

  private final Provider<ExpressionTransformerImpl> transformerProvider;

  public ExpressionModule_ProvidesViewModelFactory(
      ExpressionModule module,
      Provider<ExpressionUsecase> expressionUsecaseProvider,
      Provider<ObserveSocialUsecase> observeSocialUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<ToggleFavoriteUsecase> toggleFavoriteUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider,
      Provider<MasterDataUsecase> masterDataUsecaseProvider,
      Provider<ExpressionTransformerImpl> transformerProvider) {
    // References are stored without null checks, so a null provider only shows up as a
    // NullPointerException on the first get.
    this.module = module;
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
  public ExpressionViewModel get() {
    // Java evaluates these arguments left to right, so the providers run in this fixed order. If
    // one throws, the providers before it have already produced values and no view model is built.
    return proxyProvidesViewModel(module, expressionUsecaseProvider.get(), observeSocialUsecaseProvider.get(), getStatisticUsecaseProvider.get(), addLikeUsecaseProvider.get(), deleteLikeUsecaseProvider.get(), toggleFavoriteUsecaseProvider.get(), authorizedUserUsecaseProvider.get(), masterDataUsecaseProvider.get(), transformerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, kept so callers can build the factory
   * without naming the constructor.
   */
  public static ExpressionModule_ProvidesViewModelFactory create(
      ExpressionModule module,
      Provider<ExpressionUsecase> expressionUsecaseProvider,
      Provider<ObserveSocialUsecase> observeSocialUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<ToggleFavoriteUsecase> toggleFavoriteUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider,
      Provider<MasterDataUsecase> masterDataUsecaseProvider,
      Provider<ExpressionTransformerImpl> transformerProvider) {
    return new ExpressionModule_ProvidesViewModelFactory(module, expressionUsecaseProvider, observeSocialUsecaseProvider, getStatisticUsecaseProvider, addLikeUsecaseProvider, deleteLikeUsecaseProvider, toggleFavoriteUsecaseProvider, authorizedUserUsecaseProvider, masterDataUsecaseProvider, transformerProvider);
  }

  /**
   * The parameters are in the same order as providesViewModel's, so an argument moved out of place
   * would either fail to compile or reach the wrong parameter.
   */
  public static ExpressionViewModel proxyProvidesViewModel(
      ExpressionModule instance,
      ExpressionUsecase expressionUsecase,
      ObserveSocialUsecase socialUsecase,
      GetStatisticUsecase getStatisticUsecase,
      AddLikeUsecase addLikeUsecase,
      DeleteLikeUsecase deleteLikeUsecase,
      ToggleFavoriteUsecase toggleFavoriteUsecase,
      AuthorizedUserUsecase authorizedUserUsecase,
      MasterDataUsecase masterDataUsecase,
      ExpressionTransformerImpl transformer) {
    // If providesViewModel returns null, checkNotNull throws a NullPointerException with this
    // message, so callers of get or this proxy never receive null.
    return Preconditions.checkNotNull(instance.providesViewModel(expressionUsecase, socialUsecase, getStatisticUsecase, addLikeUsecase, deleteLikeUsecase, toggleFavoriteUsecase, authorizedUserUsecase, masterDataUsecase, transformer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
