/*
 * Supplies PhraseDetailTransformerImpl objects built from a localization usecase, a master data
 * usecase and a pronunciation service. The three providers are kept from construction, and each
 * get() resolves them in that order and passes the results to a new transformer. The static
 * create() wraps providers into a factory, while newPhraseDetailTransformerImpl takes the three
 * dependencies directly.
 */
package com.eldelin.expressions.presentation.details.phrase.transformers;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase;
import com.eldelin.expressions.services.pronunciation.PronunciationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhraseDetailTransformerImpl_Factory
    implements Factory<PhraseDetailTransformerImpl> {
  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  private final Provider<MasterDataUsecase> masterDataUsecaseProvider;

  private final Provider<PronunciationService> pronunciationServiceProvider;

  public PhraseDetailTransformerImpl_Factory(
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<MasterDataUsecase> masterDataUsecaseProvider,
      Provider<PronunciationService> pronunciationServiceProvider) {
    this.localizationUsecaseProvider = localizationUsecaseProvider;
    this.masterDataUsecaseProvider = masterDataUsecaseProvider;
    this.pronunciationServiceProvider = pronunciationServiceProvider;
  }

  /**
   * No caching happens here: every call builds another transformer, so any reuse of a single
   * transformer has to be arranged by whoever calls get().
   */
  @Override
  public PhraseDetailTransformerImpl get() {
    return new PhraseDetailTransformerImpl(
        localizationUsecaseProvider.get(),
        masterDataUsecaseProvider.get(),
        pronunciationServiceProvider.get());
  }

  public static PhraseDetailTransformerImpl_Factory create(
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<MasterDataUsecase> masterDataUsecaseProvider,
      Provider<PronunciationService> pronunciationServiceProvider) {
    return new PhraseDetailTransformerImpl_Factory(
        localizationUsecaseProvider, masterDataUsecaseProvider, pronunciationServiceProvider);
  }

  /**
   * Same construction as get(), but without providers, so no lookup happens and the caller
   * supplies the arguments.
   */
  public static PhraseDetailTransformerImpl newPhraseDetailTransformerImpl(
      LocalizationUsecase localizationUsecase,
      MasterDataUsecase masterDataUsecase,
      PronunciationService pronunciationService) {
    return new PhraseDetailTransformerImpl(
        localizationUsecase, masterDataUsecase, pronunciationService);
  }
}
