/*
 * Builds MyListingDetailTransformerImpl instances from one LocalizationUsecase provider. Each
 * get() call resolves the provider and constructs a new transformer.
 */
package com.eldelin.expressions.presentation.mylistings.detail.transformers;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyListingDetailTransformerImpl_Factory implements Factory<MyListingDetailTransformerImpl> {
  /**
   * Kept as a provider so the usecase is requested on each get(), not when the factory is built.
   */
  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public MyListingDetailTransformerImpl_Factory(
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public MyListingDetailTransformerImpl get() {
    return new MyListingDetailTransformerImpl(
        localizationUsecaseProvider.get());
  }

  public static MyListingDetailTransformerImpl_Factory create(
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new MyListingDetailTransformerImpl_Factory(localizationUsecaseProvider);
  }

  /** Proxies [MyListingDetailTransformerImpl]. */
  public static MyListingDetailTransformerImpl newMyListingDetailTransformerImpl(
      LocalizationUsecase localizationUsecase) {
    // The usecase is already resolved here, so no provider is consulted.
    return new MyListingDetailTransformerImpl(localizationUsecase);
  }
}
