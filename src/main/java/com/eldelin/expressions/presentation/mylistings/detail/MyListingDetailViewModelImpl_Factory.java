/*
 * Builds MyListingDetailViewModelImpl instances from four providers: a TtsService, a
 * UserSettingUsecase, a GetMyListingUsecase and a MyListingDetailTransformer. Creating the factory
 * resolves nothing. Each get() call resolves all four providers and constructs a new view model
 * from them. create() is a static wrapper around the constructor.
 * newMyListingDetailViewModelImpl() accepts already-resolved dependencies and bypasses the
 * providers.
 */
package com.eldelin.expressions.presentation.mylistings.detail;

import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase;
import com.eldelin.expressions.domain.users.UserSettingUsecase;
import com.eldelin.expressions.presentation.mylistings.detail.transformers.MyListingDetailTransformer;
import com.eldelin.expressions.services.tts.TtsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyListingDetailViewModelImpl_Factory implements Factory<MyListingDetailViewModelImpl> {
  /**
   * Each field holds a provider, not a value, so the dependencies are looked up only when get() is
   * called.
   */
  private final Provider<TtsService> ttsServiceProvider;

  private final Provider<UserSettingUsecase> userSettingUsecaseProvider;

  private final Provider<GetMyListingUsecase> getMyListingUsecaseProvider;

  private final Provider<MyListingDetailTransformer> transformerProvider;

  public MyListingDetailViewModelImpl_Factory(
      Provider<TtsService> ttsServiceProvider,
      Provider<UserSettingUsecase> userSettingUsecaseProvider,
      Provider<GetMyListingUsecase> getMyListingUsecaseProvider,
      Provider<MyListingDetailTransformer> transformerProvider) {
    this.ttsServiceProvider = ttsServiceProvider;
    this.userSettingUsecaseProvider = userSettingUsecaseProvider;
    this.getMyListingUsecaseProvider = getMyListingUsecaseProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public MyListingDetailViewModelImpl get() {
    // Arguments are evaluated left to right, so the providers are queried in order: TtsService,
    // user setting usecase, listing usecase, then transformer.
    return new MyListingDetailViewModelImpl(
        ttsServiceProvider.get(),
        userSettingUsecaseProvider.get(),
        getMyListingUsecaseProvider.get(),
        transformerProvider.get());
  }

  public static MyListingDetailViewModelImpl_Factory create(
      Provider<TtsService> ttsServiceProvider,
      Provider<UserSettingUsecase> userSettingUsecaseProvider,
      Provider<GetMyListingUsecase> getMyListingUsecaseProvider,
      Provider<MyListingDetailTransformer> transformerProvider) {
    return new MyListingDetailViewModelImpl_Factory(
        ttsServiceProvider, userSettingUsecaseProvider, getMyListingUsecaseProvider, transformerProvider);
  }

  /**
   * Direct construction from resolved dependencies, with no provider lookup.
   */
  public static MyListingDetailViewModelImpl newMyListingDetailViewModelImpl(
      TtsService ttsService,
      UserSettingUsecase userSettingUsecase,
      GetMyListingUsecase getMyListingUsecase,
      MyListingDetailTransformer transformer) {
    return new MyListingDetailViewModelImpl(
        ttsService, userSettingUsecase, getMyListingUsecase, transformer);
  }
}
