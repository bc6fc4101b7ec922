/*
 * Makes MyListingListViewModel from six dependencies: the listing and delete usecases, the
 * authorized user and localization usecases, and the row and empty transformers. These are passed
 * to the module's providesViewModel. create and the constructor only keep the module and six
 * providers. get resolves all six and hands them, with the module, to the static proxy, which
 * rejects a null view model. The factory itself caches nothing, so calling get twice builds two
 * view models unless the caller wraps it, as the component does with DoubleCheck.
 */
package com.eldelin.expressions.injection.mylistings.list;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.mylistings.DeleteListingUsecase;
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase;
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListEmptyUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.list.viewmodels.MyListingListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyListingListModule_ProvidesViewModelFactory implements Factory<MyListingListViewModel> {
  private final MyListingListModule module;

  private final Provider<GetMyListingUsecase> getMyListingUsecaseProvider;

  private final Provider<DeleteListingUsecase> deleteListingUsecaseProvider;

  private final Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  private final Provider<MyListingListUiModelTransformer> uiModelTransformerProvider;

  private final Provider<MyListingListEmptyUiModelTransformer> emptyUiModelTransformerProvider;

  public MyListingListModule_ProvidesViewModelFactory(MyListingListModule module,
      Provider<GetMyListingUsecase> getMyListingUsecaseProvider,
      Provider<DeleteListingUsecase> deleteListingUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<MyListingListUiModelTransformer> uiModelTransformerProvider,
      Provider<MyListingListEmptyUiModelTransformer> emptyUiModelTransformerProvider) {  
    this.module = module;
    this.getMyListingUsecaseProvider = getMyListingUsecaseProvider;
    this.deleteListingUsecaseProvider = deleteListingUsecaseProvider;
    this.authorizedUserUsecaseProvider = authorizedUserUsecaseProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
    this.uiModelTransformerProvider = uiModelTransformerProvider;
    this.emptyUiModelTransformerProvider = emptyUiModelTransformerProvider;
  }

  @Override
  public MyListingListViewModel get() {  
    // The six providers are asked in argument order, and each is resolved on every call. In the
    // component's wiring, the delete usecase and both transformers come from DoubleCheck caches,
    // while the other three go to the parent each time. An exception from any provider aborts the
    // build before the module is called.
    return proxyProvidesViewModel(module, getMyListingUsecaseProvider.get(), deleteListingUsecaseProvider.get(), authorizedUserUsecaseProvider.get(), localizationUsecaseProvider.get(), uiModelTransformerProvider.get(), emptyUiModelTransformerProvider.get());
  }

  public static MyListingListModule_ProvidesViewModelFactory create(MyListingListModule module,
      Provider<GetMyListingUsecase> getMyListingUsecaseProvider,
      Provider<DeleteListingUsecase> deleteListingUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<MyListingListUiModelTransformer> uiModelTransformerProvider,
      Provider<MyListingListEmptyUiModelTransformer> emptyUiModelTransformerProvider) {  
    return new MyListingListModule_ProvidesViewModelFactory(module, getMyListingUsecaseProvider, deleteListingUsecaseProvider, authorizedUserUsecaseProvider, localizationUsecaseProvider, uiModelTransformerProvider, emptyUiModelTransformerProvider);
  }

  /**
   * Static so that a caller holding the module and six resolved values can build a view model
   * without a factory instance. The argument order here must match providesViewModel's parameters,
   * and a null result throws NullPointerException with this message.
   */
  public static MyListingListViewModel proxyProvidesViewModel(MyListingListModule instance,
      GetMyListingUsecase getMyListingUsecase, DeleteListingUsecase deleteListingUsecase,
      AuthorizedUserUsecase authorizedUserUsecase, LocalizationUsecase localizationUsecase,
      MyListingListUiModelTransformer uiModelTransformer,
      MyListingListEmptyUiModelTransformer emptyUiModelTransformer) {  
    return Preconditions.checkNotNull(instance.providesViewModel(getMyListingUsecase, deleteListingUsecase, authorizedUserUsecase, localizationUsecase, uiModelTransformer, emptyUiModelTransformer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
