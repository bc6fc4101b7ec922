/*
 * Builds RemoveFavoriteUsecase from a FavoriteRepository and an AuthorizationRepository supplied
 * by two Providers and read each time get() runs. newRemoveFavoriteUsecase bypasses the providers
 * and takes both repositories as ready instances, in the same order.
 */
package com.eldelin.expressions.domain.expressions.favorites;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveFavoriteUsecase_Factory implements Factory<RemoveFavoriteUsecase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public RemoveFavoriteUsecase_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public RemoveFavoriteUsecase get() {
    // Each get() asks both providers again and makes a new use case, so the factory itself holds
    // no use case between calls.
    return new RemoveFavoriteUsecase(favoriteRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static RemoveFavoriteUsecase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    // Nothing is requested from either provider here; that waits until get().
    return new RemoveFavoriteUsecase_Factory(favoriteRepositoryProvider, authorizationRepositoryProvider);
  }

  public static RemoveFavoriteUsecase newRemoveFavoriteUsecase(
      FavoriteRepository favoriteRepository, AuthorizationRepository authorizationRepository) {
    return new RemoveFavoriteUsecase(favoriteRepository, authorizationRepository);
  }
}
