/*
 * Supplies UserLocalDataSource instances by passing an IDataStoreService, taken from its provider,
 * to the module's provider method. get() resolves the store service on each call and routes
 * through the static proxy, which raises a NullPointerException when the module returns null. Its
 * output type is the input the user repository factory in this package expects.
 */
package com.eldelin.expressions.injection.users;

import com.eldelin.expressions.data.core.local.IDataStoreService;
import com.eldelin.expressions.data.users.local.UserLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesUserLocalDataSource$app_releaseFactory implements Factory<UserLocalDataSource> {
  private final UserModule module;

  private final Provider<IDataStoreService> storeServiceProvider;

  public UserModule_ProvidesUserLocalDataSource$app_releaseFactory(UserModule module,
      Provider<IDataStoreService> storeServiceProvider) {
    this.module = module;
    this.storeServiceProvider = storeServiceProvider;
  }

  @Override
  public UserLocalDataSource get() {
    return proxyProvidesUserLocalDataSource$app_release(module, storeServiceProvider.get());
  }

  public static UserModule_ProvidesUserLocalDataSource$app_releaseFactory create(UserModule module,
      Provider<IDataStoreService> storeServiceProvider) {
    return new UserModule_ProvidesUserLocalDataSource$app_releaseFactory(module, storeServiceProvider);
  }

  /** Proxies {@link UserModule#providesUserLocalDataSource$app_release(IDataStoreService)}. */
  public static UserLocalDataSource proxyProvidesUserLocalDataSource$app_release(
      UserModule instance,
      IDataStoreService storeService) {
    // Static so callers holding a module and a store service can build the data source directly,
    // with the same null check that get() applies.
    return Preconditions.checkNotNull(
        instance.providesUserLocalDataSource$app_release(storeService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
