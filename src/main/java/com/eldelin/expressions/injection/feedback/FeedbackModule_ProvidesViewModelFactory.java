/*
 * Supplies FeedbackViewModel by passing an application service, a feedback usecase and a
 * localization usecase to FeedbackModule.providesViewModel. The constructor and create store the
 * providers; get resolves them and calls the static proxy, which refuses a null result.
 * DaggerFeedbackComponent memoizes this factory, so the view model and the usecase chain behind it
 * are built once per component instance.
 */
package com.eldelin.expressions.injection.feedback;

import com.eldelin.expressions.domain.ApplicationService;
import com.eldelin.expressions.domain.customercare.FeedbackUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.feedback.viewmodels.FeedbackViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvidesViewModelFactory implements Factory<FeedbackViewModel> {
  private final FeedbackModule module;

  private final Provider<ApplicationService> applicationServiceProvider;

  private final Provider<FeedbackUsecase> feedbackUsecaseProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  public FeedbackModule_ProvidesViewModelFactory(FeedbackModule module,
      Provider<ApplicationService> applicationServiceProvider,
      Provider<FeedbackUsecase> feedbackUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    this.module = module;
    this.applicationServiceProvider = applicationServiceProvider;
    this.feedbackUsecaseProvider = feedbackUsecaseProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Resolving feedbackUsecaseProvider here builds a new FeedbackUsecase, because that provider
    // is not memoized.
    return proxyProvidesViewModel(module, applicationServiceProvider.get(), feedbackUsecaseProvider.get(), localizationUsecaseProvider.get());
  }

  public static FeedbackModule_ProvidesViewModelFactory create(FeedbackModule module,
      Provider<ApplicationService> applicationServiceProvider,
      Provider<FeedbackUsecase> feedbackUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider) {
    return new FeedbackModule_ProvidesViewModelFactory(module, applicationServiceProvider, feedbackUsecaseProvider, localizationUsecaseProvider);
  }

  public static FeedbackViewModel proxyProvidesViewModel(FeedbackModule instance,
      ApplicationService applicationService, FeedbackUsecase feedbackUsecase,
      LocalizationUsecase localizationUsecase) {
    // The null check turns a missing view model into an immediate NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.providesViewModel(applicationService, feedbackUsecase, localizationUsecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
