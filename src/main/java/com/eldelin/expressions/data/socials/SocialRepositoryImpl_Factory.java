/*
 * Builds SocialRepositoryImpl from a local and a remote data source. Each source is pulled from
 * its own Provider when get() runs, not when the factory is made. create() wraps the two providers
 * in a factory, while newSocialRepositoryImpl builds the repository at once from instances already
 * in hand.
 */
package com.eldelin.expressions.data.socials;

import com.eldelin.expressions.data.socials.local.SocialLocalDataSource;
import com.eldelin.expressions.data.socials.remote.SocialRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialRepositoryImpl_Factory implements Factory<SocialRepositoryImpl> {
  private final Provider<SocialLocalDataSource> localDataSourceProvider;

  private final Provider<SocialRemoteDataSource> remoteDataSourceProvider;

  public SocialRepositoryImpl_Factory(Provider<SocialLocalDataSource> localDataSourceProvider,
      Provider<SocialRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public SocialRepositoryImpl get() {
    // Both providers are called on every get(), local first and then remote. Whether they return
    // fresh or shared objects depends on how the providers were bound.
    return new SocialRepositoryImpl(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static SocialRepositoryImpl_Factory create(
      Provider<SocialLocalDataSource> localDataSourceProvider,
      Provider<SocialRemoteDataSource> remoteDataSourceProvider) {
    return new SocialRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static SocialRepositoryImpl newSocialRepositoryImpl(SocialLocalDataSource localDataSource,
      SocialRemoteDataSource remoteDataSource) {
    return new SocialRepositoryImpl(localDataSource, remoteDataSource);
  }
}
