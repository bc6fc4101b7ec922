/*
 * Supplies an IDrawerViewModel by resolving a drawer service, a localization use case and an
 * authorized-user use case, then passing them to FavoriteModule.providesDrawerViewModel. Each get
 * resolves all three providers again and builds a new view model. DaggerFavoriteComponent wraps
 * this factory in DoubleCheck, so there the build happens once per component.
 */
package com.eldelin.expressions.injection.favorites;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvidesDrawerViewModelFactory implements Factory<IDrawerViewModel> {
  /**
   * The module whose providesDrawerViewModel method builds the result. This class only supplies
   * its arguments.
   */
  private final FavoriteModule module;

  private final Provider<IDrawerService> drawerServiceProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  private final Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  public FavoriteModule_ProvidesDrawerViewModelFactory(
      FavoriteModule module,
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
    // The providers are called left to right in parameter order. A failure in a later one happens
    // after the earlier ones have already produced values.
    return proxyProvidesDrawerViewModel(module, drawerServiceProvider.get(), localizationUsecaseProvider.get(), authorizedUserUsecaseProvider.get());
  }

  public static FavoriteModule_ProvidesDrawerViewModelFactory create(
      FavoriteModule module,
      Provider<IDrawerService> drawerServiceProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider) {
    // Same as calling the constructor; it is the form DaggerFavoriteComponent uses.
    return new FavoriteModule_ProvidesDrawerViewModelFactory(module, drawerServiceProvider, localizationUsecaseProvider, authorizedUserUsecaseProvider);
  }

  public static IDrawerViewModel proxyProvidesDrawerViewModel(
      FavoriteModule instance,
      IDrawerService drawerService,
      LocalizationUsecase localizationUsecase,
      AuthorizedUserUsecase authorizedUserUsecase) {
    // A null result from providesDrawerViewModel becomes a NullPointerException with this message,
    // so get never returns null.
    return Preconditions.checkNotNull(instance.providesDrawerViewModel(drawerService, localizationUsecase, authorizedUserUsecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
