/*
 * Produces a MyListingRepository by taking a MyListingLocalDataSource from storeProvider and
 * passing it to AppModule through the static proxy. The proxy rejects a null repository. Nothing
 * is cached here: each get() resolves the data source and calls the module again.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.data.mylistings.local.MyListingLocalDataSource;
import com.eldelin.expressions.domain.mylistings.MyListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMyListingRepository$app_releaseFactory
    implements Factory<MyListingRepository> {
  private final AppModule module;

  /**
   * Holds a provider of the local data source, which is resolved only when get() runs.
   */
  private final Provider<MyListingLocalDataSource> storeProvider;

  public AppModule_ProvidesMyListingRepository$app_releaseFactory(AppModule module,
      Provider<MyListingLocalDataSource> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public MyListingRepository get() {
    return proxyProvidesMyListingRepository$app_release(module, storeProvider.get());
  }

  public static AppModule_ProvidesMyListingRepository$app_releaseFactory create(AppModule module,
      Provider<MyListingLocalDataSource> storeProvider) {
    return new AppModule_ProvidesMyListingRepository$app_releaseFactory(module, storeProvider);
  }

  /**
   * Parameters are the module first and then the resolved data source, in the module method's
   * order. A null return throws NullPointerException.
   */
  public static MyListingRepository proxyProvidesMyListingRepository$app_release(AppModule instance,
      MyListingLocalDataSource store) {
    return Preconditions.checkNotNull(instance.providesMyListingRepository$app_release(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
