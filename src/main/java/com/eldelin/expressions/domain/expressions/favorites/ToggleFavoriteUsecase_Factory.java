/*
 * Builds ToggleFavoriteUsecase from a FavoriteRepository and an AuthorizationRepository, each
 * fetched from its own Provider whenever get() runs. create() wraps the providers, while
 * newToggleFavoriteUsecase builds immediately from repositories already in hand. Both paths keep
 * the favorite repository as the first argument.
 */
package com.eldelin.expressions.domain.expressions.favorites;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToggleFavoriteUsecase_Factory implements Factory<ToggleFavoriteUsecase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public ToggleFavoriteUsecase_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public ToggleFavoriteUsecase get() {
    // A new use case results from each call. Whether successive use cases share the same
    // repositories depends only on the bindings behind the two providers.
    return new ToggleFavoriteUsecase(favoriteRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static ToggleFavoriteUsecase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new ToggleFavoriteUsecase_Factory(favoriteRepositoryProvider, authorizationRepositoryProvider);
  }

  public static ToggleFavoriteUsecase newToggleFavoriteUsecase(
      FavoriteRepository favoriteRepository, AuthorizationRepository authorizationRepository) {
    return new ToggleFavoriteUsecase(favoriteRepository, authorizationRepository);
  }
}
