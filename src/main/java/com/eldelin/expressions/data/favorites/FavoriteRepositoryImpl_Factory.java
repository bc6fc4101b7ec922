/*
 * Dagger Factory that builds a FavoriteRepositoryImpl from local, remote and Firebase favorite
 * data sources. get pulls one instance from each of the three providers, in that order, and passes
 * them to the static newFavoriteRepositoryImpl, which calls the constructor directly.
 */
package com.eldelin.expressions.data.favorites;

import com.eldelin.expressions.data.favorites.firebase.FavoriteFirebaseDataSource;
import com.eldelin.expressions.data.favorites.local.FavoriteLocalDataSource;
import com.eldelin.expressions.data.favorites.remote.FavoriteRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteRepositoryImpl_Factory implements Factory<FavoriteRepositoryImpl> {
  private final Provider<FavoriteLocalDataSource> localDataSourceProvider;

  private final Provider<FavoriteRemoteDataSource> remoteDataSourceProvider;

  private final Provider<FavoriteFirebaseDataSource> firebaseDataSourceProvider;

  public FavoriteRepositoryImpl_Factory(
      Provider<FavoriteLocalDataSource> localDataSourceProvider,
      Provider<FavoriteRemoteDataSource> remoteDataSourceProvider,
      Provider<FavoriteFirebaseDataSource> firebaseDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
  }

  @Override
  public FavoriteRepositoryImpl get() {
    // A new repository is built on every call; whether the three sources are shared depends on how
    // their providers are scoped.
    return newFavoriteRepositoryImpl(localDataSourceProvider.get(), remoteDataSourceProvider.get(), firebaseDataSourceProvider.get());
  }

  /**
   * Wraps the given providers in a fresh factory; the providers are not called until get runs.
   */
  public static FavoriteRepositoryImpl_Factory create(
      Provider<FavoriteLocalDataSource> localDataSourceProvider,
      Provider<FavoriteRemoteDataSource> remoteDataSourceProvider,
      Provider<FavoriteFirebaseDataSource> firebaseDataSourceProvider) {
    return new FavoriteRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, firebaseDataSourceProvider);
  }

  /**
   * Builds the repository from sources the caller already holds, without going through any
   * provider.
   */
  public static FavoriteRepositoryImpl newFavoriteRepositoryImpl(
      FavoriteLocalDataSource localDataSource, FavoriteRemoteDataSource remoteDataSource,
      FavoriteFirebaseDataSource firebaseDataSource) {
    return new FavoriteRepositoryImpl(localDataSource, remoteDataSource, firebaseDataSource);
  }
}
