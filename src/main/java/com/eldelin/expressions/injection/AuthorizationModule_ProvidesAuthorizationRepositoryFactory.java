/*
 * Produces an AuthorizationRepository from AuthorizationModule rather than AppModule. It feeds the
 * module a GoogleApiProvider that is resolved from its Provider on every get(). The static proxy
 * performs the module call and rejects a null repository with a NullPointerException.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.data.authorization.GoogleApiProvider;
import com.eldelin.expressions.domain.authorization.AuthorizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvidesAuthorizationRepositoryFactory
    implements Factory<AuthorizationRepository> {
  private final AuthorizationModule module;

  /**
   * This field is a javax.inject Provider wrapping a GoogleApiProvider; get() unwraps it before
   * calling the module.
   */
  private final Provider<GoogleApiProvider> googleApiProvider;

  public AuthorizationModule_ProvidesAuthorizationRepositoryFactory(AuthorizationModule module,
      Provider<GoogleApiProvider> googleApiProvider) {
    this.module = module;
    this.googleApiProvider = googleApiProvider;
  }

  @Override
  public AuthorizationRepository get() {
    return proxyProvidesAuthorizationRepository(module, googleApiProvider.get());
  }

  public static AuthorizationModule_ProvidesAuthorizationRepositoryFactory create(
      AuthorizationModule module, Provider<GoogleApiProvider> googleApiProvider) {
    return new AuthorizationModule_ProvidesAuthorizationRepositoryFactory(module, googleApiProvider);
  }

  public static AuthorizationRepository proxyProvidesAuthorizationRepository(AuthorizationModule instance,
      GoogleApiProvider googleApiProvider) {
    return Preconditions.checkNotNull(instance.providesAuthorizationRepository(googleApiProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
