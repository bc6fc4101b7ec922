/*
 * Supplies the feedback screen's drawer view model by passing a drawer service, a localization
 * usecase and an authorized-user usecase to FeedbackModule.providesDrawerViewModel. create and the
 * constructor only store the module and the providers. get resolves them and calls the static
 * proxy, which enforces a non-null result. DaggerFeedbackComponent memoizes this factory with
 * DoubleCheck, so get runs once per component.
 */
package com.eldelin.expressions.injection.feedback;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvidesDrawerViewModelFactory implements Factory<IDrawerViewModel> {
  private final FeedbackModule module;

  private final Provider<IDrawerService> drawerServiceProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  private final Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  public FeedbackModule_ProvidesDrawerViewModelFactory(FeedbackModule module,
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
    // The three providers are resolved in this order and passed positionally. In
    // DaggerFeedbackComponent they all read from AppComponent.
    return proxyProvidesDrawerViewModel(module, drawerServiceProvider.get(), localizationUsecaseProvider.get(), authorizedUserUsecaseProvider.get());
  }

  public static FeedbackModule_ProvidesDrawerViewModelFactory create(FeedbackModule module,
      Provider<IDrawerService> drawerServiceProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider) {
    return new FeedbackModule_ProvidesDrawerViewModelFactory(module, drawerServiceProvider, localizationUsecaseProvider, authorizedUserUsecaseProvider);
  }

  public static IDrawerViewModel proxyProvidesDrawerViewModel(FeedbackModule instance,
      IDrawerService drawerService, LocalizationUsecase localizationUsecase,
      AuthorizedUserUsecase authorizedUserUsecase) {
    // A null drawer view model from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDrawerViewModel(drawerService, localizationUsecase, authorizedUserUsecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
