/*
 * Dagger Factory that builds a FavoriteRemoteDataSourceImpl from a Retrofit instance. get fetches
 * Retrofit from the provider on each call and returns a new data source, while create only stores
 * the provider.
 */
package com.eldelin.expressions.data.favorites.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FavoriteRemoteDataSourceImpl_Factory implements Factory<FavoriteRemoteDataSourceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public FavoriteRemoteDataSourceImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoriteRemoteDataSourceImpl get() {
    return newFavoriteRemoteDataSourceImpl(retrofitProvider.get());
  }

  public static FavoriteRemoteDataSourceImpl_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new FavoriteRemoteDataSourceImpl_Factory(retrofitProvider);
  }

  /**
   * Direct construction path for callers that already hold a Retrofit instance.
   */
  public static FavoriteRemoteDataSourceImpl newFavoriteRemoteDataSourceImpl(Retrofit retrofit) {
    return new FavoriteRemoteDataSourceImpl(retrofit);
  }
}
