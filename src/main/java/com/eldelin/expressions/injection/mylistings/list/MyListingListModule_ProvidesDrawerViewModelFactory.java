/*
 * Makes the drawer's IDrawerViewModel by passing a drawer service, a localization usecase and an
 * authorized user usecase to the module's providesDrawerViewModel. The three providers are stored
 * by create and the constructor and are read only when get runs. The static proxy then checks the
 * module's result for null. Each get makes a new module call, with no caching here.
 */
package com.eldelin.expressions.injection.mylistings.list;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyListingListModule_ProvidesDrawerViewModelFactory implements Factory<IDrawerViewModel> {
  private final MyListingListModule module;

  private final Provider<IDrawerService> drawerServiceProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  private final Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  public MyListingListModule_ProvidesDrawerViewModelFactory(MyListingListModule module,
      Provider<IDrawerService> drawerServiceProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider) {  
    this.module = module;
    this.drawerServiceProvider = drawerServiceProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
    this.authorizedUserUsecaseProvider = authorizedUserUsecaseProvider;
  }

  @Override
  public IDrawerViewModel get() {  
    // Providers are resolved left to right: drawer service, then localization, then authorized
    // user. If an earlier one throws, the later ones are never asked.
    return proxyProvidesDrawerViewModel(module, drawerServiceProvider.get(), localizationUsecaseProvider.get(), authorizedUserUsecaseProvider.get());
  }

  public static MyListingListModule_ProvidesDrawerViewModelFactory create(MyListingListModule module,
      Provider<IDrawerService> drawerServiceProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider) {  
    return new MyListingListModule_ProvidesDrawerViewModelFactory(module, drawerServiceProvider, localizationUsecaseProvider, authorizedUserUsecaseProvider);
  }

  /**
   * Takes already-resolved values, so a caller can skip the providers. A null from the module
   * throws NullPointerException with this message.
   */
  public static IDrawerViewModel proxyProvidesDrawerViewModel(MyListingListModule instance,
      IDrawerService drawerService, LocalizationUsecase localizationUsecase,
      AuthorizedUserUsecase authorizedUserUsecase) {  
    return Preconditions.checkNotNull(instance.providesDrawerViewModel(drawerService, localizationUsecase, authorizedUserUsecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
