/*
 * Produces the DataFormatService from AppModule's no-argument provider method each time get()
 * runs, with a null check on the result.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.domain.services.DataFormatService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDataFormatterService$app_releaseFactory
    implements Factory<DataFormatService> {
  private final AppModule module;

  public AppModule_ProvidesDataFormatterService$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DataFormatService get() {
    return proxyProvidesDataFormatterService$app_release(module);
  }

  /**
   * create and the public constructor have the same effect: both only store the module, and
   * nothing is built until get() is called.
   */
  public static AppModule_ProvidesDataFormatterService$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvidesDataFormatterService$app_releaseFactory(module);
  }

  public static DataFormatService proxyProvidesDataFormatterService$app_release(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesDataFormatterService$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
