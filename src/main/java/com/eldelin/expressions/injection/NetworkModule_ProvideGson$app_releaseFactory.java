/*
 * Supplies a Gson by calling NetworkModule.provideGson$app_release through the static proxy, which
 * turns a null return into a NullPointerException; each get() calls the module again, with no
 * caching in this class.
 */
package com.eldelin.expressions.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGson$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyProvideGson$app_release(module);
  }

  public static NetworkModule_ProvideGson$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGson$app_releaseFactory(module);
  }

  /**
   * Needs only the module, so it can be called without a factory instance.
   */
  public static Gson proxyProvideGson$app_release(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
