/*
 * Produces a MyListingLocalDataSource by resolving an IDataStoreService and passing it to
 * AppModule's store provider method. Each get() resolves the store service and calls the module
 * again. A null data source raises a NullPointerException.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.data.core.local.IDataStoreService;
import com.eldelin.expressions.data.mylistings.local.MyListingLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesStore$app_releaseFactory
    implements Factory<MyListingLocalDataSource> {
  private final AppModule module;

  /**
   * A provider rather than a value, so the store service is obtained only when get() runs.
   */
  private final Provider<IDataStoreService> storeServiceProvider;

  public AppModule_ProvidesStore$app_releaseFactory(AppModule module,
      Provider<IDataStoreService> storeServiceProvider) {
    this.module = module;
    this.storeServiceProvider = storeServiceProvider;
  }

  @Override
  public MyListingLocalDataSource get() {
    return proxyProvidesStore$app_release(module, storeServiceProvider.get());
  }

  public static AppModule_ProvidesStore$app_releaseFactory create(AppModule module,
      Provider<IDataStoreService> storeServiceProvider) {
    return new AppModule_ProvidesStore$app_releaseFactory(module, storeServiceProvider);
  }

  public static MyListingLocalDataSource proxyProvidesStore$app_release(AppModule instance,
      IDataStoreService storeService) {
    // The store service arrives already resolved. The check applies only to the returned data
    // source, not to this argument.
    return Preconditions.checkNotNull(instance.providesStore$app_release(storeService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
