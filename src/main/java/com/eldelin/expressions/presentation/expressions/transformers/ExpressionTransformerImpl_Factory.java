/*
 * Builds ExpressionTransformerImpl instances from providers of three collaborators: a
 * TopicCardUiModelTransformer, an ExceptionUiModelTransformer and a LocalizationUsecase. The
 * constructor only stores the providers. Each get() call resolves all three and constructs a new
 * transformer. create() is a static wrapper around the constructor. newExpressionTransformerImpl()
 * skips the providers entirely, for callers that already hold the three dependencies.
 */
package com.eldelin.expressions.presentation.expressions.transformers;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer;
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpressionTransformerImpl_Factory implements Factory<ExpressionTransformerImpl> {
  /**
   * Providers are stored rather than resolved values, so no dependency is requested until get()
   * runs.
   */
  private final Provider<TopicCardUiModelTransformer> cardTransformerProvider;

  private final Provider<ExceptionUiModelTransformer> errorTransformerProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public ExpressionTransformerImpl_Factory(
      Provider<TopicCardUiModelTransformer> cardTransformerProvider,
      Provider<ExceptionUiModelTransformer> errorTransformerProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.cardTransformerProvider = cardTransformerProvider;
    this.errorTransformerProvider = errorTransformerProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public ExpressionTransformerImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in order: card, then
    // error, then localization.
    return new ExpressionTransformerImpl(
        cardTransformerProvider.get(),
        errorTransformerProvider.get(),
        localizationUsecaseProvider.get());
  }

  public static ExpressionTransformerImpl_Factory create(
      Provider<TopicCardUiModelTransformer> cardTransformerProvider,
      Provider<ExceptionUiModelTransformer> errorTransformerProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new ExpressionTransformerImpl_Factory(
        cardTransformerProvider, errorTransformerProvider, localizationUsecaseProvider);
  }

  /**
   * Constructs directly from resolved dependencies, with no provider lookup.
   */
  public static ExpressionTransformerImpl newExpressionTransformerImpl(
      TopicCardUiModelTransformer cardTransformer,
      ExceptionUiModelTransformer errorTransformer,
      LocalizationUsecase localizationUsecase) {
    return new ExpressionTransformerImpl(cardTransformer, errorTransformer, localizationUsecase);
  }
}
