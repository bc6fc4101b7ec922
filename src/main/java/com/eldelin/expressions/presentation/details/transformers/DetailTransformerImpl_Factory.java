/*
 * Creates DetailTransformerImpl objects from a data-format service and a localization usecase,
 * both held as providers. Each get() resolves the data-format provider first, then the
 * localization one, and constructs a new transformer. create() builds the factory from providers,
 * and newDetailTransformerImpl skips them for callers that already hold the two services.
 */
package com.eldelin.expressions.presentation.details.transformers;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.services.DataFormatService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailTransformerImpl_Factory implements Factory<DetailTransformerImpl> {
  private final Provider<DataFormatService> dataFormatServiceProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public DetailTransformerImpl_Factory(
      Provider<DataFormatService> dataFormatServiceProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.dataFormatServiceProvider = dataFormatServiceProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  /**
   * Two calls yield two separate transformers; if either provider throws, no transformer is built.
   */
  @Override
  public DetailTransformerImpl get() {
    return new DetailTransformerImpl(
        dataFormatServiceProvider.get(), localizationUsecaseProvider.get());
  }

  public static DetailTransformerImpl_Factory create(
      Provider<DataFormatService> dataFormatServiceProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new DetailTransformerImpl_Factory(dataFormatServiceProvider, localizationUsecaseProvider);
  }

  public static DetailTransformerImpl newDetailTransformerImpl(
      DataFormatService dataFormatService, LocalizationUsecase localizationUsecase) {
    return new DetailTransformerImpl(dataFormatService, localizationUsecase);
  }
}
