/*
 * Produces the Retrofit instance from NetworkModule.provideRetrofit$app_release, feeding it a
 * Gson, an OkHttpClient and an AppConfigs from three providers. Construction only stores the
 * providers. get() resolves them in that order, so a failure in the Gson provider means the other
 * two are never asked. The static proxy wraps the module call in a null check, turning a null
 * Retrofit into a NullPointerException.
 */
package com.eldelin.expressions.injection;

import com.google.gson.Gson;
import com.eldelin.expressions.AppConfigs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofit$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<AppConfigs> configurationProvider;

  public NetworkModule_ProvideRetrofit$app_releaseFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<AppConfigs> configurationProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Nothing is cached here, so each call goes through the providers again; whether the client and
   * Gson are shared depends on the providers passed in.
   */
  @Override
  public Retrofit get() {
    return proxyProvideRetrofit$app_release(
        module, gsonProvider.get(), clientProvider.get(), configurationProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$app_releaseFactory create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<AppConfigs> configurationProvider) {
    return new NetworkModule_ProvideRetrofit$app_releaseFactory(
        module, gsonProvider, clientProvider, configurationProvider);
  }

  public static Retrofit proxyProvideRetrofit$app_release(
      NetworkModule instance,
      Gson gson,
      OkHttpClient client,
      AppConfigs configuration) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit$app_release(gson, client, configuration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
