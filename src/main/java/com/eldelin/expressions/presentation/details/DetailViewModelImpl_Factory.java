/*
 * Builds DetailViewModelImpl instances for dependency injection from eleven Provider objects, one
 * per constructor argument. The constructor or create() captures the providers once. Every later
 * get() asks each provider for a value and passes the results, in the view model constructor's
 * parameter order, to a new DetailViewModelImpl. newDetailViewModelImpl does the same construction
 * from ready instances, for callers that already hold the dependencies. The factory keeps no state
 * besides its final provider fields, so one factory can serve repeated get() calls.
 */
package com.eldelin.expressions.presentation.details;

import com.eldelin.expressions.domain.expressions.ExpressionUsecase;
import com.eldelin.expressions.domain.expressions.favorites.AddFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.RemoveFavoriteUsecase;
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase;
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase;
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase;
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase;
import com.eldelin.expressions.presentation.details.phrase.transformers.PhraseDetailTransformer;
import com.eldelin.expressions.presentation.details.transformers.DetailTransformer;
import com.eldelin.expressions.services.pronunciation.PronunciationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewModelImpl_Factory implements Factory<DetailViewModelImpl> {
  /**
   * Each field holds a provider rather than a value, so the dependency is looked up again on every
   * get(); whether that yields a shared object or a new one depends on the provider bound for it.
   */
  private final Provider<ExpressionUsecase> expressionUsecaseProvider;

  private final Provider<GetStatisticUsecase> getStatisticUsecaseProvider;

  private final Provider<AddLikeUsecase> addLikeUsecaseProvider;

  private final Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider;

  private final Provider<GetFavoriteUsecase> getFavoriteUsecaseProvider;

  private final Provider<AddFavoriteUsecase> addFavoriteUsecaseProvider;

  private final Provider<RemoveFavoriteUsecase> removeFavoriteUsecaseProvider;

  private final Provider<ObserveSocialUsecase> observeSocialUsecaseProvider;

  private final Provider<PronunciationService> pronunciationServiceProvider;

  private final Provider<DetailTransformer> transformerProvider;

  private final Provider<PhraseDetailTransformer> phraseDetailTransformerProvider;

  public DetailViewModelImpl_Factory(
      Provider<ExpressionUsecase> expressionUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<GetFavoriteUsecase> getFavoriteUsecaseProvider,
      Provider<AddFavoriteUsecase> addFavoriteUsecaseProvider,
      Provider<RemoveFavoriteUsecase> removeFavoriteUsecaseProvider,
      Provider<ObserveSocialUsecase> observeSocialUsecaseProvider,
      Provider<PronunciationService> pronunciationServiceProvider,
      Provider<DetailTransformer> transformerProvider,
      Provider<PhraseDetailTransformer> phraseDetailTransformerProvider) {
    // Providers are stored as given, with no null check; a null provider only shows up as a
    // NullPointerException when get() dereferences it.
    this.expressionUsecaseProvider = expressionUsecaseProvider;
    this.getStatisticUsecaseProvider = getStatisticUsecaseProvider;
    this.addLikeUsecaseProvider = addLikeUsecaseProvider;
    this.deleteLikeUsecaseProvider = deleteLikeUsecaseProvider;
    this.getFavoriteUsecaseProvider = getFavoriteUsecaseProvider;
    this.addFavoriteUsecaseProvider = addFavoriteUsecaseProvider;
    this.removeFavoriteUsecaseProvider = removeFavoriteUsecaseProvider;
    this.observeSocialUsecaseProvider = observeSocialUsecaseProvider;
    this.pronunciationServiceProvider = pronunciationServiceProvider;
    this.transformerProvider = transformerProvider;
    this.phraseDetailTransformerProvider = phraseDetailTransformerProvider;
  }

  @Override
  public DetailViewModelImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried from
    // expressionUsecaseProvider through phraseDetailTransformerProvider. A provider that throws
    // stops the build before the later providers are called. Each call returns a distinct
    // DetailViewModelImpl, so two get() calls give two view models.
    return new DetailViewModelImpl(
        expressionUsecaseProvider.get(),
        getStatisticUsecaseProvider.get(),
        addLikeUsecaseProvider.get(),
        deleteLikeUsecaseProvider.get(),
        getFavoriteUsecaseProvider.get(),
        addFavoriteUsecaseProvider.get(),
        removeFavoriteUsecaseProvider.get(),
        observeSocialUsecaseProvider.get(),
        pronunciationServiceProvider.get(),
        transformerProvider.get(),
        phraseDetailTransformerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a factory that has not created anything yet,
   * and no provider is queried until get() runs.
   */
  public static DetailViewModelImpl_Factory create(
      Provider<ExpressionUsecase> expressionUsecaseProvider,
      Provider<GetStatisticUsecase> getStatisticUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<GetFavoriteUsecase> getFavoriteUsecaseProvider,
      Provider<AddFavoriteUsecase> addFavoriteUsecaseProvider,
      Provider<RemoveFavoriteUsecase> removeFavoriteUsecaseProvider,
      Provider<ObserveSocialUsecase> observeSocialUsecaseProvider,
      Provider<PronunciationService> pronunciationServiceProvider,
      Provider<DetailTransformer> transformerProvider,
      Provider<PhraseDetailTransformer> phraseDetailTransformerProvider) {
    return new DetailViewModelImpl_Factory(
        expressionUsecaseProvider,
        getStatisticUsecaseProvider,
        addLikeUsecaseProvider,
        deleteLikeUsecaseProvider,
        getFavoriteUsecaseProvider,
        addFavoriteUsecaseProvider,
        removeFavoriteUsecaseProvider,
        observeSocialUsecaseProvider,
        pronunciationServiceProvider,
        transformerProvider,
        phraseDetailTransformerProvider);
  }

  /**
   * Skips the providers and passes the given objects straight to the constructor, in the same
   * order get() uses. It suits callers whose dependencies are already resolved, and each call
   * makes a new view model.
   */
  public static DetailViewModelImpl newDetailViewModelImpl(
      ExpressionUsecase expressionUsecase,
      GetStatisticUsecase getStatisticUsecase,
      AddLikeUsecase addLikeUsecase,
      DeleteLikeUsecase deleteLikeUsecase,
      GetFavoriteUsecase getFavoriteUsecase,
      AddFavoriteUsecase addFavoriteUsecase,
      RemoveFavoriteUsecase removeFavoriteUsecase,
      ObserveSocialUsecase observeSocialUsecase,
      PronunciationService pronunciationService,
      DetailTransformer transformer,
      PhraseDetailTransformer phraseDetailTransformer) {
    return new DetailViewModelImpl(
        expressionUsecase,
        getStatisticUsecase,
        addLikeUsecase,
        deleteLikeUsecase,
        getFavoriteUsecase,
        addFavoriteUsecase,
        removeFavoriteUsecase,
        observeSocialUsecase,
        pronunciationService,
        transformer,
        phraseDetailTransformer);
  }
}
