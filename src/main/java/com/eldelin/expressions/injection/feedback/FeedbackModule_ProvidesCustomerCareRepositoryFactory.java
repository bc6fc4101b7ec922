/*
 * Creates the feedback CustomerCareRepository by passing a Retrofit instance to
 * FeedbackModule.providesCustomerCareRepository and rejecting a null result.
 * DaggerFeedbackComponent wraps this factory in DoubleCheck, so the repository is built once per
 * component.
 */
package com.eldelin.expressions.injection.feedback;

import com.eldelin.expressions.domain.customercare.CustomerCareRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeedbackModule_ProvidesCustomerCareRepositoryFactory implements Factory<CustomerCareRepository> {
  private final FeedbackModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FeedbackModule_ProvidesCustomerCareRepositoryFactory(FeedbackModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerCareRepository get() {
    // Retrofit is resolved on each call. Caching happens only through the DoubleCheck wrapper, not
    // here.
    return proxyProvidesCustomerCareRepository(module, retrofitProvider.get());
  }

  public static FeedbackModule_ProvidesCustomerCareRepositoryFactory create(FeedbackModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FeedbackModule_ProvidesCustomerCareRepositoryFactory(module, retrofitProvider);
  }

  public static CustomerCareRepository proxyProvidesCustomerCareRepository(FeedbackModule instance,
      Retrofit retrofit) {
    // A null repository from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesCustomerCareRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
