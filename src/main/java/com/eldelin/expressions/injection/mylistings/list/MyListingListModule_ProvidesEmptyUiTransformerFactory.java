/*
 * Makes the transformer used for the empty-list state by passing an authorized user usecase and a
 * localization usecase to the module's providesEmptyUiTransformer. Both providers are only stored
 * until get, which resolves them and routes the call through the static proxy. The proxy throws on
 * a null result. Every get calls the module afresh.
 */
package com.eldelin.expressions.injection.mylistings.list;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListEmptyUiModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyListingListModule_ProvidesEmptyUiTransformerFactory implements Factory<MyListingListEmptyUiModelTransformer> {
  private final MyListingListModule module;

  private final Provider<AuthorizedUserUsecase> getAuthorizedUserUsecaseProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public MyListingListModule_ProvidesEmptyUiTransformerFactory(MyListingListModule module,
      Provider<AuthorizedUserUsecase> getAuthorizedUserUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {  
    this.module = module;
    this.getAuthorizedUserUsecaseProvider = getAuthorizedUserUsecaseProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public MyListingListEmptyUiModelTransformer get() {  
    // The field names differ from the proxy's parameter names, but the order lines up: authorized
    // user first, localization second, as the module method takes them.
    return proxyProvidesEmptyUiTransformer(module, getAuthorizedUserUsecaseProvider.get(), localizationUsecaseProvider.get());
  }

  public static MyListingListModule_ProvidesEmptyUiTransformerFactory create(MyListingListModule module,
      Provider<AuthorizedUserUsecase> getAuthorizedUserUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {  
    return new MyListingListModule_ProvidesEmptyUiTransformerFactory(module, getAuthorizedUserUsecaseProvider, localizationUsecaseProvider);
  }

  /**
   * A null returned by the module is turned into NullPointerException here, not passed back to the
   * caller.
   */
  public static MyListingListEmptyUiModelTransformer proxyProvidesEmptyUiTransformer(MyListingListModule instance,
      AuthorizedUserUsecase authorizedUserUsecase, LocalizationUsecase localizationUsecase) {  
    return Preconditions.checkNotNull(instance.providesEmptyUiTransformer(authorizedUserUsecase, localizationUsecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
