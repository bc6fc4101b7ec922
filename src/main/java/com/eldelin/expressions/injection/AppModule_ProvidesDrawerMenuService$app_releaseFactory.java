/*
 * Produces an IDrawerService by resolving an IDataStoreService from its provider and passing it to
 * AppModule's drawer provider method. Each get() resolves the store service again and calls the
 * module anew. A null result becomes a NullPointerException.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.data.core.local.IDataStoreService;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDrawerMenuService$app_releaseFactory
    implements Factory<IDrawerService> {
  private final AppModule module;

  /**
   * Held as a Provider rather than a value, so the store service is obtained only when get() runs,
   * not when the factory is built.
   */
  private final Provider<IDataStoreService> storeServiceProvider;

  public AppModule_ProvidesDrawerMenuService$app_releaseFactory(AppModule module,
      Provider<IDataStoreService> storeServiceProvider) {
    this.module = module;
    this.storeServiceProvider = storeServiceProvider;
  }

  @Override
  public IDrawerService get() {
    return proxyProvidesDrawerMenuService$app_release(module, storeServiceProvider.get());
  }

  public static AppModule_ProvidesDrawerMenuService$app_releaseFactory create(AppModule module,
      Provider<IDataStoreService> storeServiceProvider) {
    return new AppModule_ProvidesDrawerMenuService$app_releaseFactory(module, storeServiceProvider);
  }

  /**
   * Accepts the resolved store service directly, so a caller that already has one needs no
   * Provider. Only the returned drawer service is null-checked.
   */
  public static IDrawerService proxyProvidesDrawerMenuService$app_release(AppModule instance,
      IDataStoreService storeService) {
    return Preconditions.checkNotNull(instance.providesDrawerMenuService$app_release(storeService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
