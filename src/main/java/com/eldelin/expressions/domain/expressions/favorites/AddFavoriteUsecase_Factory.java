/*
 * Builds AddFavoriteUsecase from a FavoriteRepository and an AuthorizationRepository, each pulled
 * from its own Provider when get() runs. create() wraps the providers for later use, while
 * newAddFavoriteUsecase builds at once from repositories already in hand. Both paths pass the
 * favorite repository first.
 */
package com.eldelin.expressions.domain.expressions.favorites;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFavoriteUsecase_Factory implements Factory<AddFavoriteUsecase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public AddFavoriteUsecase_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public AddFavoriteUsecase get() {
    // A new use case is built on every call. Whether the two repositories are shared between use
    // cases depends only on how their providers were bound.
    return new AddFavoriteUsecase(favoriteRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static AddFavoriteUsecase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new AddFavoriteUsecase_Factory(favoriteRepositoryProvider, authorizationRepositoryProvider);
  }

  public static AddFavoriteUsecase newAddFavoriteUsecase(FavoriteRepository favoriteRepository,
      AuthorizationRepository authorizationRepository) {
    return new AddFavoriteUsecase(favoriteRepository, authorizationRepository);
  }
}
