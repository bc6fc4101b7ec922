/*
 * Supplies AppConfigs by asking the held AppModule on every get() call. The class keeps no cached
 * copy, so each call reaches the module method again.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.AppConfigs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppConfiguration$app_releaseFactory
    implements Factory<AppConfigs> {
  private final AppModule module;

  public AppModule_ProvidesAppConfiguration$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfigs get() {
    return proxyProvidesAppConfiguration$app_release(module);
  }

  public static AppModule_ProvidesAppConfiguration$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvidesAppConfiguration$app_releaseFactory(module);
  }

  public static AppConfigs proxyProvidesAppConfiguration$app_release(AppModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so callers of get() never receive a null AppConfigs.
    return Preconditions.checkNotNull(instance.providesAppConfiguration$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
