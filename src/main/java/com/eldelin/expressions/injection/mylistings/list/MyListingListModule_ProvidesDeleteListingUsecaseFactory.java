/*
 * Makes a DeleteListingUsecase by calling the module's providesDeleteListingUsecase with a listing
 * repository and an authorization repository taken from two providers. create and the constructor
 * only store references. Nothing is resolved until get, which asks for the listing repository
 * first, then the authorization repository, and passes both through the static proxy method. Each
 * get calls the module again, so any reuse of one instance depends on the caller's wrapper.
 */
package com.eldelin.expressions.injection.mylistings.list;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.mylistings.DeleteListingUsecase;
import com.eldelin.expressions.domain.mylistings.MyListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyListingListModule_ProvidesDeleteListingUsecaseFactory implements Factory<DeleteListingUsecase> {
  private final MyListingListModule module;

  private final Provider<MyListingRepository> repositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public MyListingListModule_ProvidesDeleteListingUsecaseFactory(MyListingListModule module,
      Provider<MyListingRepository> repositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {  
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public DeleteListingUsecase get() {  
    return proxyProvidesDeleteListingUsecase(module, repositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static MyListingListModule_ProvidesDeleteListingUsecaseFactory create(MyListingListModule module,
      Provider<MyListingRepository> repositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {  
    return new MyListingListModule_ProvidesDeleteListingUsecaseFactory(module, repositoryProvider, authorizationRepositoryProvider);
  }

  /**
   * Static so that a caller already holding the module and both repositories gets the same null
   * check without a factory. A null from the module raises NullPointerException with this message.
   */
  public static DeleteListingUsecase proxyProvidesDeleteListingUsecase(MyListingListModule instance,
      MyListingRepository repository, AuthorizationRepository authorizationRepository) {  
    return Preconditions.checkNotNull(instance.providesDeleteListingUsecase(repository, authorizationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
