/*
 * Produces an IDataStoreService from the Application and an ISerializer<String>. Both are resolved
 * from providers on each get() and handed to AppModule's provider method through the static proxy.
 * The factory keeps no store service between calls, and a null result from the module throws
 * NullPointerException.
 */
package com.eldelin.expressions.injection;

import android.app.Application;

import com.eldelin.expressions.data.core.local.IDataStoreService;
import com.eldelin.expressions.data.core.local.ISerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesStoreService$app_releaseFactory
    implements Factory<IDataStoreService> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Typed as a provider of ISerializer<String>, matching the serializer parameter of the module
   * method.
   */
  private final Provider<ISerializer<String>> serializerProvider;

  public AppModule_ProvidesStoreService$app_releaseFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<ISerializer<String>> serializerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public IDataStoreService get() {
    // Arguments are evaluated left to right, so the application is resolved before the serializer.
    // A throw from the application provider leaves the serializer provider uncalled.
    return proxyProvidesStoreService$app_release(module, applicationProvider.get(), serializerProvider.get());
  }

  public static AppModule_ProvidesStoreService$app_releaseFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<ISerializer<String>> serializerProvider) {
    return new AppModule_ProvidesStoreService$app_releaseFactory(module, applicationProvider, serializerProvider);
  }

  public static IDataStoreService proxyProvidesStoreService$app_release(AppModule instance,
      Application application, ISerializer<String> serializer) {
    return Preconditions.checkNotNull(instance.providesStoreService$app_release(application, serializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
