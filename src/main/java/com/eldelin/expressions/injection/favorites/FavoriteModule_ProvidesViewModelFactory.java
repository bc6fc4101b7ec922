/*
 * Assembles the favorites FavoriteViewModel from eleven dependencies: usecases for social
 * observation, localization, favorites, likes, the authorized user and expressions, plus three
 * transformers. The constructor and create only store the module and the providers. get resolves
 * every provider in a fixed order and forwards the values through the static proxy to
 * FavoriteModule.providesViewModel, which must not return null. Nothing is memoized here, so each
 * get call yields whatever the module method builds from freshly resolved dependencies.
 */
package com.eldelin.expressions.injection.favorites;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.expressions.ExpressionUsecase;
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.RemoveFavoriteUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase;
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase;
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase;
import com.eldelin.expressions.presentation.favorites.transformers.FavoriteTransformer;
import com.eldelin.expressions.presentation.favorites.viewmodels.FavoriteViewModel;
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer;
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvidesViewModelFactory implements Factory<FavoriteViewModel> {
  private final FavoriteModule module;

  private final Provider<ObserveSocialUsecase> observeSocialUsecaseProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  private final Provider<GetFavoriteUsecase> getFavoriteUsecaseProvider;

  private final Provider<RemoveFavoriteUsecase> removeFavoriteUsecaseProvider;

  private final Provider<AddLikeUsecase> addLikeUsecaseProvider;

  private final Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider;

  private final Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  private final Provider<ExpressionUsecase> expressionUsecaseProvider;

  /**
   * Any Provider of this type fits here, including
   * FavoriteModule_ProvidesTopicUiModelTransformerFactory, because a Dagger Factory is a Provider.
   */
  private final Provider<TopicCardUiModelTransformer> topicCardUiModelTransformerProvider;

  /**
   * Despite the generic name, this provider supplies the FavoriteTransformer. The card transformer
   * comes from topicCardUiModelTransformerProvider and the error transformer from
   * errorTransformerProvider.
   */
  private final Provider<FavoriteTransformer> transformerProvider;

  private final Provider<ExceptionUiModelTransformer> errorTransformerProvider;

  public FavoriteModule_ProvidesViewModelFactory(FavoriteModule module,
      Provider<ObserveSocialUsecase> observeSocialUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<GetFavoriteUsecase> getFavoriteUsecaseProvider,
      Provider<RemoveFavoriteUsecase> removeFavoriteUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider,
      Provider<ExpressionUsecase> expressionUsecaseProvider,
      Provider<TopicCardUiModelTransformer> topicCardUiModelTransformerProvider,
      Provider<FavoriteTransformer> transformerProvider,
      Provider<ExceptionUiModelTransformer> errorTransformerProvider) {
    // The constructor does not check the module or the providers for null. A null provider fails
    // only later, when get dereferences it.
    this.module = module;
    this.observeSocialUsecaseProvider = observeSocialUsecaseProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
    this.getFavoriteUsecaseProvider = getFavoriteUsecaseProvider;
    this.removeFavoriteUsecaseProvider = removeFavoriteUsecaseProvider;
    this.addLikeUsecaseProvider = addLikeUsecaseProvider;
    this.deleteLikeUsecaseProvider = deleteLikeUsecaseProvider;
    this.authorizedUserUsecaseProvider = authorizedUserUsecaseProvider;
    this.expressionUsecaseProvider = expressionUsecaseProvider;
    this.topicCardUiModelTransformerProvider = topicCardUiModelTransformerProvider;
    this.transformerProvider = transformerProvider;
    this.errorTransformerProvider = errorTransformerProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Arguments are resolved left to right and passed positionally, so their order must stay
    // aligned with the parameter list of providesViewModel. Swapping two providers of the same
    // type would still compile but would wire the wrong dependency.
    return proxyProvidesViewModel(module, observeSocialUsecaseProvider.get(), localizationUsecaseProvider.get(), getFavoriteUsecaseProvider.get(), removeFavoriteUsecaseProvider.get(), addLikeUsecaseProvider.get(), deleteLikeUsecaseProvider.get(), authorizedUserUsecaseProvider.get(), expressionUsecaseProvider.get(), topicCardUiModelTransformerProvider.get(), transformerProvider.get(), errorTransformerProvider.get());
  }

  public static FavoriteModule_ProvidesViewModelFactory create(FavoriteModule module,
      Provider<ObserveSocialUsecase> observeSocialUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<GetFavoriteUsecase> getFavoriteUsecaseProvider,
      Provider<RemoveFavoriteUsecase> removeFavoriteUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider,
      Provider<ExpressionUsecase> expressionUsecaseProvider,
      Provider<TopicCardUiModelTransformer> topicCardUiModelTransformerProvider,
      Provider<FavoriteTransformer> transformerProvider,
      Provider<ExceptionUiModelTransformer> errorTransformerProvider) {
    // Static entry point used by a component to wire this factory. It behaves the same as the
    // public constructor.
    return new FavoriteModule_ProvidesViewModelFactory(module, observeSocialUsecaseProvider, localizationUsecaseProvider, getFavoriteUsecaseProvider, removeFavoriteUsecaseProvider, addLikeUsecaseProvider, deleteLikeUsecaseProvider, authorizedUserUsecaseProvider, expressionUsecaseProvider, topicCardUiModelTransformerProvider, transformerProvider, errorTransformerProvider);
  }

  public static FavoriteViewModel proxyProvidesViewModel(FavoriteModule instance,
      ObserveSocialUsecase observeSocialUsecase, LocalizationUsecase localizationUsecase,
      GetFavoriteUsecase getFavoriteUsecase, RemoveFavoriteUsecase removeFavoriteUsecase,
      AddLikeUsecase addLikeUsecase, DeleteLikeUsecase deleteLikeUsecase,
      AuthorizedUserUsecase authorizedUserUsecase, ExpressionUsecase expressionUsecase,
      TopicCardUiModelTransformer topicCardUiModelTransformer,
      FavoriteTransformer transformer, ExceptionUiModelTransformer errorTransformer) {
    // A null view model from the module causes a NullPointerException carrying this message,
    // instead of being injected into an activity.
    return Preconditions.checkNotNull(instance.providesViewModel(observeSocialUsecase, localizationUsecase, getFavoriteUsecase, removeFavoriteUsecase, addLikeUsecase, deleteLikeUsecase, authorizedUserUsecase, expressionUsecase, topicCardUiModelTransformer, transformer, errorTransformer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
