/*
 * Dagger Factory that builds a LocalizationRepositoryImpl on top of a LocalizationLocalDataSource.
 * The provider passed to create or to the constructor is kept and queried only inside get, which
 * then calls the static helper, so every get returns a new repository.
 */
package com.eldelin.expressions.data.localization;

import com.eldelin.expressions.data.localization.local.LocalizationLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizationRepositoryImpl_Factory implements Factory<LocalizationRepositoryImpl> {
  private final Provider<LocalizationLocalDataSource> localDataSourceProvider;

  public LocalizationRepositoryImpl_Factory(
      Provider<LocalizationLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public LocalizationRepositoryImpl get() {
    return newLocalizationRepositoryImpl(localDataSourceProvider.get());
  }

  public static LocalizationRepositoryImpl_Factory create(
      Provider<LocalizationLocalDataSource> localDataSourceProvider) {
    return new LocalizationRepositoryImpl_Factory(localDataSourceProvider);
  }

  /**
   * Builds the repository straight from an existing local data source, bypassing the provider.
   */
  public static LocalizationRepositoryImpl newLocalizationRepositoryImpl(
      LocalizationLocalDataSource localDataSource) {
    return new LocalizationRepositoryImpl(localDataSource);
  }
}
