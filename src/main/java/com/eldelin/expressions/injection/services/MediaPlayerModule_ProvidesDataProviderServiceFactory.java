/*
 * Builds a MediaPlayerDataProviderService for injection by taking an ApplicationService and a
 * Retrofit from their providers and passing them to the module's providesDataProviderService
 * method. Each get() asks both providers again and calls the module again, and nothing is kept
 * between calls. Sharing one service therefore needs a wrapper such as a scoped provider. A null
 * from the module is rejected with a NullPointerException instead of being handed to callers.
 */
package com.eldelin.expressions.injection.services;

import com.eldelin.expressions.domain.ApplicationService;
import com.eldelin.expressions.services.mediaplayer.MediaPlayerDataProviderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MediaPlayerModule_ProvidesDataProviderServiceFactory
    implements Factory<MediaPlayerDataProviderService> {
  /**
   * Module whose provides method does the actual construction; the same instance is used for every
   * get() call.
   */
  private final MediaPlayerModule module;

  private final Provider<ApplicationService> applicationServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public MediaPlayerModule_ProvidesDataProviderServiceFactory(
      MediaPlayerModule module,
      Provider<ApplicationService> applicationServiceProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.applicationServiceProvider = applicationServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaPlayerDataProviderService get() {
    // The providers are read in argument order, application service first and then Retrofit, each
    // time get() runs.
    return proxyProvidesDataProviderService(
        module, applicationServiceProvider.get(), retrofitProvider.get());
  }

  public static MediaPlayerModule_ProvidesDataProviderServiceFactory create(
      MediaPlayerModule module,
      Provider<ApplicationService> applicationServiceProvider,
      Provider<Retrofit> retrofitProvider) {
    return new MediaPlayerModule_ProvidesDataProviderServiceFactory(
        module, applicationServiceProvider, retrofitProvider);
  }

  public static MediaPlayerDataProviderService proxyProvidesDataProviderService(
      MediaPlayerModule instance,
      ApplicationService applicationService,
      Retrofit retrofit) {
    // Static so a caller that already holds the module and both dependencies can build the service
    // without a factory instance.
    return Preconditions.checkNotNull(
        instance.providesDataProviderService(applicationService, retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
