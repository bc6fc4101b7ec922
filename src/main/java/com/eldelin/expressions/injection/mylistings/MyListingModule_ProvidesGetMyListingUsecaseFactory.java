/*
 * Adapts MyListingModule.providesGetMyListingUsecase to the Factory interface so that a component
 * can request a GetMyListingUsecase through a Provider. get() pulls a value from each dependency
 * provider on every call and passes both to the static proxy, which calls the module and rejects a
 * null result. No caching happens here, so a caller that needs a single shared instance wraps this
 * factory in DoubleCheck, as DaggerMyListingComponent does.
 */
package com.eldelin.expressions.injection.mylistings;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase;
import com.eldelin.expressions.domain.mylistings.MyListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyListingModule_ProvidesGetMyListingUsecaseFactory
    implements Factory<GetMyListingUsecase> {
  private final MyListingModule module;

  private final Provider<MyListingRepository> repositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public MyListingModule_ProvidesGetMyListingUsecaseFactory(
      MyListingModule module,
      Provider<MyListingRepository> repositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public GetMyListingUsecase get() {
    // Java evaluates arguments left to right, so the listing repository is fetched before the
    // authorization repository on each call.
    return proxyProvidesGetMyListingUsecase(
        module, repositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  /**
   * Does no null checks; a null module or provider only fails when get() is first called.
   */
  public static MyListingModule_ProvidesGetMyListingUsecaseFactory create(
      MyListingModule module,
      Provider<MyListingRepository> repositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new MyListingModule_ProvidesGetMyListingUsecaseFactory(
        module, repositoryProvider, authorizationRepositoryProvider);
  }

  /**
   * Static so that code holding the dependencies directly can skip the providers; throws
   * NullPointerException when the module method returns null.
   */
  public static GetMyListingUsecase proxyProvidesGetMyListingUsecase(MyListingModule instance,
      MyListingRepository repository, AuthorizationRepository authorizationRepository) {
    return Preconditions.checkNotNull(
        instance.providesGetMyListingUsecase(repository, authorizationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
