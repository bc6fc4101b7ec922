/*
 * Produces a GoogleApiProvider through AuthorizationModule, passing it the Application and the
 * AppConfigs. Each is resolved from its own provider whenever get() is called. The static proxy
 * invokes the module method and throws NullPointerException if it returns null. No instance is
 * cached, so each get() repeats both lookups and the module call.
 */
package com.eldelin.expressions.injection;

import android.app.Application;

import com.eldelin.expressions.AppConfigs;
import com.eldelin.expressions.data.authorization.GoogleApiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvidesGoogleServiceFactory
    implements Factory<GoogleApiProvider> {
  private final AuthorizationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfigs> appConfigsProvider;

  public AuthorizationModule_ProvidesGoogleServiceFactory(AuthorizationModule module,
      Provider<Application> applicationProvider,
      Provider<AppConfigs> appConfigsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appConfigsProvider = appConfigsProvider;
  }

  @Override
  public GoogleApiProvider get() {
    // Arguments are evaluated left to right, application first and then configs, which is also the
    // order of the module method's parameters.
    return proxyProvidesGoogleService(module, applicationProvider.get(), appConfigsProvider.get());
  }

  public static AuthorizationModule_ProvidesGoogleServiceFactory create(AuthorizationModule module,
      Provider<Application> applicationProvider,
      Provider<AppConfigs> appConfigsProvider) {
    return new AuthorizationModule_ProvidesGoogleServiceFactory(module, applicationProvider, appConfigsProvider);
  }

  public static GoogleApiProvider proxyProvidesGoogleService(AuthorizationModule instance,
      Application application, AppConfigs configs) {
    // Only the returned value is null-checked; the application and configs are passed through as
    // given.
    return Preconditions.checkNotNull(instance.providesGoogleService(application, configs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
