/*
 * Builds AuthorizedUserUsecase around an AuthorizationRepository taken from a Provider each time
 * get() runs. newAuthorizedUserUsecase builds one from a repository already in hand.
 */
package com.eldelin.expressions.domain.authorization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizedUserUsecase_Factory implements Factory<AuthorizedUserUsecase> {
  private final Provider<AuthorizationRepository> repositoryProvider;

  public AuthorizedUserUsecase_Factory(Provider<AuthorizationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthorizedUserUsecase get() {
    // Each call makes a new use case. The repository is shared across them only if its provider
    // hands back the same object.
    return new AuthorizedUserUsecase(repositoryProvider.get());
  }

  public static AuthorizedUserUsecase_Factory create(
      Provider<AuthorizationRepository> repositoryProvider) {
    return new AuthorizedUserUsecase_Factory(repositoryProvider);
  }

  public static AuthorizedUserUsecase newAuthorizedUserUsecase(
      AuthorizationRepository repository) {
    return new AuthorizedUserUsecase(repository);
  }
}
