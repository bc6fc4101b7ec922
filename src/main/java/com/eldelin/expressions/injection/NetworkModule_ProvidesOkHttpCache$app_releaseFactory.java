/*
 * Creates the OkHttp Cache by passing the Application from its provider to
 * NetworkModule.providesOkHttpCache$app_release. The Application is fetched only when get() runs,
 * not at construction, and the static proxy turns a null cache into a NullPointerException.
 */
package com.eldelin.expressions.injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvidesOkHttpCache$app_releaseFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvidesOkHttpCache$app_releaseFactory(
      NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call asks the module for a new Cache; sharing one cache across clients relies on the
   * surrounding graph caching this factory's result.
   */
  @Override
  public Cache get() {
    return proxyProvidesOkHttpCache$app_release(module, applicationProvider.get());
  }

  public static NetworkModule_ProvidesOkHttpCache$app_releaseFactory create(
      NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvidesOkHttpCache$app_releaseFactory(module, applicationProvider);
  }

  public static Cache proxyProvidesOkHttpCache$app_release(
      NetworkModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesOkHttpCache$app_release(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
