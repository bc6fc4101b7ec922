/*
 * Supplies UserRemoteDataSource instances by handing a Retrofit instance from its provider to the
 * module's provider method. get() fetches Retrofit on every call and goes through the static
 * proxy, which throws rather than return null.
 */
package com.eldelin.expressions.injection.users;

import com.eldelin.expressions.data.users.remote.UserRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvidesUserRemoteDataSource$app_releaseFactory implements Factory<UserRemoteDataSource> {
  private final UserModule module;

  /**
   * Because Retrofit is only looked up inside get(), constructing this factory does not require a
   * Retrofit instance to exist yet.
   */
  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvidesUserRemoteDataSource$app_releaseFactory(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserRemoteDataSource get() {
    return proxyProvidesUserRemoteDataSource$app_release(module, retrofitProvider.get());
  }

  public static UserModule_ProvidesUserRemoteDataSource$app_releaseFactory create(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvidesUserRemoteDataSource$app_releaseFactory(module, retrofitProvider);
  }

  /** Proxies {@link UserModule#providesUserRemoteDataSource$app_release(Retrofit)}. */
  public static UserRemoteDataSource proxyProvidesUserRemoteDataSource$app_release(
      UserModule instance,
      Retrofit retrofit) {
    // Same null rule as the other module factories: a null result raises NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        instance.providesUserRemoteDataSource$app_release(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
