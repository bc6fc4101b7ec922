/*
 * Supplies a MediaPlayerService by taking the Application and a MediaPlayerDataProviderService
 * from their providers and passing them to the module's providesService method. The data provider
 * dependency is itself a Provider, so a factory that builds MediaPlayerDataProviderService can
 * back it. Each get() here asks that provider again. A null from the module fails fast with a
 * NullPointerException.
 */
package com.eldelin.expressions.injection.services;

import android.app.Application;

import com.eldelin.expressions.services.mediaplayer.MediaPlayerDataProviderService;
import com.eldelin.expressions.services.mediaplayer.MediaPlayerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvidesServiceFactory
    implements Factory<MediaPlayerService> {
  private final MediaPlayerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<MediaPlayerDataProviderService> apiServiceProvider;

  public MediaPlayerModule_ProvidesServiceFactory(
      MediaPlayerModule module,
      Provider<Application> applicationProvider,
      Provider<MediaPlayerDataProviderService> apiServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MediaPlayerService get() {
    // No result is kept here, so two get() calls lead to two calls of providesService and two
    // reads of each provider.
    return proxyProvidesService(
        module, applicationProvider.get(), apiServiceProvider.get());
  }

  public static MediaPlayerModule_ProvidesServiceFactory create(
      MediaPlayerModule module,
      Provider<Application> applicationProvider,
      Provider<MediaPlayerDataProviderService> apiServiceProvider) {
    return new MediaPlayerModule_ProvidesServiceFactory(
        module, applicationProvider, apiServiceProvider);
  }

  public static MediaPlayerService proxyProvidesService(
      MediaPlayerModule instance,
      Application application,
      MediaPlayerDataProviderService apiService) {
    // checkNotNull throws with the given message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesService(application, apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
