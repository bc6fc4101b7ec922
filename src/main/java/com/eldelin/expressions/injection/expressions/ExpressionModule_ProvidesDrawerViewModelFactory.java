/*
 * Adapts ExpressionModule.providesDrawerViewModel to a Provider. The constructor or create stores
 * the module and three dependency providers. get resolves each provider, then passes the results
 * to the static proxy, which calls the module and rejects a null result. The factory caches
 * nothing, so every get calls the module again. DaggerExpressionComponent wraps it in DoubleCheck
 * to keep a single instance.
 */
package com.eldelin.expressions.injection.expressions;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Its fields are final and set only in the constructor, so one factory always uses the same module
 * and providers.
 */
public final class ExpressionModule_ProvidesDrawerViewModelFactory implements Factory<IDrawerViewModel> {
  private final ExpressionModule module;

  private final Provider<IDrawerService> drawerServiceProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  private final Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  public ExpressionModule_ProvidesDrawerViewModelFactory(
      ExpressionModule module, Provider<IDrawerService> drawerServiceProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider) {
    this.module = module;
    this.drawerServiceProvider = drawerServiceProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
    this.authorizedUserUsecaseProvider = authorizedUserUsecaseProvider;
  }

  @Override
  public IDrawerViewModel get() {
    // Java evaluates the arguments left to right: drawer service, then localization, then
    // authorized user. If any provider throws, the module method is never called.
    return proxyProvidesDrawerViewModel(module, drawerServiceProvider.get(), localizationUsecaseProvider.get(), authorizedUserUsecaseProvider.get());
  }

  /**
   * Static entry point used by the component. It does no checking, so null providers fail only
   * when get runs.
   */
  public static ExpressionModule_ProvidesDrawerViewModelFactory create(
      ExpressionModule module, Provider<IDrawerService> drawerServiceProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider) {
    return new ExpressionModule_ProvidesDrawerViewModelFactory(module, drawerServiceProvider, localizationUsecaseProvider, authorizedUserUsecaseProvider);
  }

  /**
   * Lets callers that already hold the three dependencies reach the module method directly. A null
   * return throws NullPointerException with the given message.
   */
  public static IDrawerViewModel proxyProvidesDrawerViewModel(ExpressionModule instance,
      IDrawerService drawerService, LocalizationUsecase localizationUsecase,
      AuthorizedUserUsecase authorizedUserUsecase) {
    return Preconditions.checkNotNull(instance.providesDrawerViewModel(drawerService, localizationUsecase, authorizedUserUsecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
