/*
 * Builds GetFavoriteUsecase from a FavoriteRepository and an AuthorizationRepository, each
 * obtained from its own Provider at the moment get() runs. create() only stores the providers,
 * while newGetFavoriteUsecase takes both repositories directly. Both paths keep the
 * favorite-then-authorization argument order.
 */
package com.eldelin.expressions.domain.expressions.favorites;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFavoriteUsecase_Factory implements Factory<GetFavoriteUsecase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public GetFavoriteUsecase_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public GetFavoriteUsecase get() {
    // The favorite repository is requested before the authorization repository, and each call
    // returns a separate use case that may still share repositories through their providers.
    return new GetFavoriteUsecase(favoriteRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static GetFavoriteUsecase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new GetFavoriteUsecase_Factory(favoriteRepositoryProvider, authorizationRepositoryProvider);
  }

  public static GetFavoriteUsecase newGetFavoriteUsecase(FavoriteRepository favoriteRepository,
      AuthorizationRepository authorizationRepository) {
    return new GetFavoriteUsecase(favoriteRepository, authorizationRepository);
  }
}
