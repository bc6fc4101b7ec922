/*
 * Builds SocialLocalDataSourceImpl around an IDataStoreService obtained from a Provider each time
 * get() runs. The static helper builds one from a service already in hand.
 */
package com.eldelin.expressions.data.socials.local;

import com.eldelin.expressions.data.core.local.IDataStoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialLocalDataSourceImpl_Factory implements Factory<SocialLocalDataSourceImpl> {
  private final Provider<IDataStoreService> dataStoreServiceProvider;

  public SocialLocalDataSourceImpl_Factory(Provider<IDataStoreService> dataStoreServiceProvider) {
    this.dataStoreServiceProvider = dataStoreServiceProvider;
  }

  @Override
  public SocialLocalDataSourceImpl get() {
    // Each call makes a new data source; only the store service may be shared, depending on its
    // provider's binding.
    return new SocialLocalDataSourceImpl(dataStoreServiceProvider.get());
  }

  public static SocialLocalDataSourceImpl_Factory create(
      Provider<IDataStoreService> dataStoreServiceProvider) {
    return new SocialLocalDataSourceImpl_Factory(dataStoreServiceProvider);
  }

  public static SocialLocalDataSourceImpl newSocialLocalDataSourceImpl(
      IDataStoreService dataStoreService) {
    return new SocialLocalDataSourceImpl(dataStoreService);
  }
}
