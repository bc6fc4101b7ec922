/*
 * Builds FeedbackUsecase from an ApplicationService and a CustomerCareRepository, each obtained
 * from its own Provider when get() runs. create() wraps the two providers, while
 * newFeedbackUsecase builds from instances already in hand.
 */
package com.eldelin.expressions.domain.customercare;

import com.eldelin.expressions.domain.ApplicationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackUsecase_Factory implements Factory<FeedbackUsecase> {
  private final Provider<ApplicationService> serviceProvider;

  private final Provider<CustomerCareRepository> repositoryProvider;

  public FeedbackUsecase_Factory(Provider<ApplicationService> serviceProvider,
      Provider<CustomerCareRepository> repositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackUsecase get() {
    // The service is requested before the repository, in the constructor's argument order, and
    // each call produces a new use case.
    return new FeedbackUsecase(serviceProvider.get(), repositoryProvider.get());
  }

  public static FeedbackUsecase_Factory create(Provider<ApplicationService> serviceProvider,
      Provider<CustomerCareRepository> repositoryProvider) {
    return new FeedbackUsecase_Factory(serviceProvider, repositoryProvider);
  }

  public static FeedbackUsecase newFeedbackUsecase(ApplicationService service,
      CustomerCareRepository repository) {
    return new FeedbackUsecase(service, repository);
  }
}
