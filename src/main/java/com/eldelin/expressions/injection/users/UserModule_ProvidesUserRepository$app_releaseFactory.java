/*
 * Supplies UserRepository instances built from a UserLocalDataSource alone; no remote data source
 * is passed to the module method. get() resolves the local source through its provider on each
 * call and delegates to the static proxy, which enforces a non-null result. The repository
 * produced here is the type the setting use case factory takes as its input.
 */
package com.eldelin.expressions.injection.users;

import com.eldelin.expressions.data.users.local.UserLocalDataSource;
import com.eldelin.expressions.domain.users.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesUserRepository$app_releaseFactory implements Factory<UserRepository> {
  private final UserModule module;

  private final Provider<UserLocalDataSource> localDataSourceProvider;

  public UserModule_ProvidesUserRepository$app_releaseFactory(UserModule module,
      Provider<UserLocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // A fresh local data source lookup happens per call; whether it yields a new object depends on
    // how that provider is bound.
    return proxyProvidesUserRepository$app_release(module, localDataSourceProvider.get());
  }

  public static UserModule_ProvidesUserRepository$app_releaseFactory create(UserModule module,
      Provider<UserLocalDataSource> localDataSourceProvider) {
    return new UserModule_ProvidesUserRepository$app_releaseFactory(module, localDataSourceProvider);
  }

  /** Proxies {@link UserModule#providesUserRepository$app_release(UserLocalDataSource)}. */
  public static UserRepository proxyProvidesUserRepository$app_release(
      UserModule instance,
      UserLocalDataSource localDataSource) {
    return Preconditions.checkNotNull(
        instance.providesUserRepository$app_release(localDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
