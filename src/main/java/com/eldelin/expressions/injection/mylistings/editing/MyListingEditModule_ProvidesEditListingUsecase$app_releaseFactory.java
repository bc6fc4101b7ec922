/*
 * Supplies the edit listing use case from the module's provider method, feeding it a listing
 * repository and an authorization repository. get() resolves both providers on every call,
 * repository first, then hands them to the static proxy. The factory caches nothing itself; the
 * component wraps it in DoubleCheck, so the module method runs once per component.
 */
package com.eldelin.expressions.injection.mylistings.editing;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.mylistings.EditListingUsecase;
import com.eldelin.expressions.domain.mylistings.MyListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyListingEditModule_ProvidesEditListingUsecase$app_releaseFactory
    implements Factory<EditListingUsecase> {
  private final MyListingEditModule module;

  private final Provider<MyListingRepository> repositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public MyListingEditModule_ProvidesEditListingUsecase$app_releaseFactory(
      MyListingEditModule module,
      Provider<MyListingRepository> repositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public EditListingUsecase get() {
    // Arguments are evaluated left to right, so if the repository provider throws, the
    // authorization provider is never asked.
    return proxyProvidesEditListingUsecase$app_release(
        module, repositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static MyListingEditModule_ProvidesEditListingUsecase$app_releaseFactory create(
      MyListingEditModule module,
      Provider<MyListingRepository> repositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new MyListingEditModule_ProvidesEditListingUsecase$app_releaseFactory(
        module, repositoryProvider, authorizationRepositoryProvider);
  }

  /**
   * Argument order matches the module method: repository, then authorization repository. A null
   * result throws NullPointerException with the message below rather than reaching the caller.
   */
  public static EditListingUsecase proxyProvidesEditListingUsecase$app_release(
      MyListingEditModule instance,
      MyListingRepository repository,
      AuthorizationRepository authorizationRepository) {
    return Preconditions.checkNotNull(
        instance.providesEditListingUsecase$app_release(repository, authorizationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
