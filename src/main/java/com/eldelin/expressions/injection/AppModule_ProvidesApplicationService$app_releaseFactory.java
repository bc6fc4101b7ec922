/*
 * Supplies an ApplicationService that AppModule builds without inputs. get() forwards to the
 * static proxy on every call and keeps nothing between calls.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.domain.ApplicationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesApplicationService$app_releaseFactory
    implements Factory<ApplicationService> {
  private final AppModule module;

  public AppModule_ProvidesApplicationService$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApplicationService get() {
    return proxyProvidesApplicationService$app_release(module);
  }

  public static AppModule_ProvidesApplicationService$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationService$app_releaseFactory(module);
  }

  public static ApplicationService proxyProvidesApplicationService$app_release(AppModule instance) {
    // A null from the module method triggers a NullPointerException here, so consumers receive
    // only a non-null ApplicationService.
    return Preconditions.checkNotNull(instance.providesApplicationService$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
