/*
 * Builds SignOutUsecase around an AuthorizationRepository taken from a Provider at each get(). The
 * static newSignOutUsecase takes the repository directly.
 */
package com.eldelin.expressions.domain.authorization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignOutUsecase_Factory implements Factory<SignOutUsecase> {
  private final Provider<AuthorizationRepository> repositoryProvider;

  public SignOutUsecase_Factory(Provider<AuthorizationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignOutUsecase get() {
    return new SignOutUsecase(repositoryProvider.get());
  }

  public static SignOutUsecase_Factory create(
      Provider<AuthorizationRepository> repositoryProvider) {
    // Only stores the provider; no repository is requested until get() is called.
    return new SignOutUsecase_Factory(repositoryProvider);
  }

  public static SignOutUsecase newSignOutUsecase(AuthorizationRepository repository) {
    return new SignOutUsecase(repository);
  }
}
