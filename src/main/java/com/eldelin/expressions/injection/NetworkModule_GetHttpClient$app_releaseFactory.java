/*
 * Builds the OkHttpClient for the dependency graph by delegating to
 * NetworkModule.getHttpClient$app_release. The constructor and create only store the module and
 * three providers, so no dependency is resolved until get(). get() takes an ApplicationService, an
 * AuthorizationRepository and a Cache from their providers, in that order, and hands them with the
 * module to the static proxy. The proxy makes the module call and turns a null result into a
 * NullPointerException, so get() never returns null.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.domain.ApplicationService;
import com.eldelin.expressions.domain.authorization.AuthorizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_GetHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<ApplicationService> applicationServiceProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_GetHttpClient$app_releaseFactory(
      NetworkModule module,
      Provider<ApplicationService> applicationServiceProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.applicationServiceProvider = applicationServiceProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Each call asks all three providers again and calls the module again; whether one client is
   * reused depends on how the caller wraps this factory.
   */
  @Override
  public OkHttpClient get() {
    return proxyGetHttpClient$app_release(
        module,
        applicationServiceProvider.get(),
        authorizationRepositoryProvider.get(),
        cacheProvider.get());
  }

  public static NetworkModule_GetHttpClient$app_releaseFactory create(
      NetworkModule module,
      Provider<ApplicationService> applicationServiceProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider,
      Provider<Cache> cacheProvider) {
    return new NetworkModule_GetHttpClient$app_releaseFactory(
        module, applicationServiceProvider, authorizationRepositoryProvider, cacheProvider);
  }

  public static OkHttpClient proxyGetHttpClient$app_release(
      NetworkModule instance,
      ApplicationService applicationService,
      AuthorizationRepository authorizationRepository,
      Cache cache) {
    return Preconditions.checkNotNull(
        instance.getHttpClient$app_release(applicationService, authorizationRepository, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
