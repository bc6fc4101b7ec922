/*
 * Dagger Factory that builds a FavoriteLocalDataSourceImpl around an IDataStoreService. get asks
 * the stored provider for the service at call time and hands it to the static helper, so each call
 * yields a new data source.
 */
package com.eldelin.expressions.data.favorites.local;

import com.eldelin.expressions.data.core.local.IDataStoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteLocalDataSourceImpl_Factory implements Factory<FavoriteLocalDataSourceImpl> {
  private final Provider<IDataStoreService> dataStoreServiceProvider;

  public FavoriteLocalDataSourceImpl_Factory(Provider<IDataStoreService> dataStoreServiceProvider) {
    this.dataStoreServiceProvider = dataStoreServiceProvider;
  }

  @Override
  public FavoriteLocalDataSourceImpl get() {
    return newFavoriteLocalDataSourceImpl(dataStoreServiceProvider.get());
  }

  public static FavoriteLocalDataSourceImpl_Factory create(
      Provider<IDataStoreService> dataStoreServiceProvider) {
    return new FavoriteLocalDataSourceImpl_Factory(dataStoreServiceProvider);
  }

  /**
   * Lets callers that already hold an IDataStoreService build the data source without a provider.
   */
  public static FavoriteLocalDataSourceImpl newFavoriteLocalDataSourceImpl(
      IDataStoreService dataStoreService) {
    return new FavoriteLocalDataSourceImpl(dataStoreService);
  }
}
