/*
 * Builds SocialRemoteDataSourceImpl from a Retrofit instance and an ApiErrorTransformer, each
 * supplied by its own Provider when get() runs. create() wraps the providers, while
 * newSocialRemoteDataSourceImpl skips them and takes both values directly.
 */
package com.eldelin.expressions.data.socials.remote;

import com.eldelin.expressions.data.core.transformers.ApiErrorTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SocialRemoteDataSourceImpl_Factory implements Factory<SocialRemoteDataSourceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiErrorTransformer> transformerProvider;

  public SocialRemoteDataSourceImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ApiErrorTransformer> transformerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public SocialRemoteDataSourceImpl get() {
    // Retrofit is requested before the transformer, matching the constructor's argument order, and
    // each get() yields a new data source.
    return new SocialRemoteDataSourceImpl(retrofitProvider.get(), transformerProvider.get());
  }

  public static SocialRemoteDataSourceImpl_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<ApiErrorTransformer> transformerProvider) {
    return new SocialRemoteDataSourceImpl_Factory(retrofitProvider, transformerProvider);
  }

  public static SocialRemoteDataSourceImpl newSocialRemoteDataSourceImpl(Retrofit retrofit,
      ApiErrorTransformer transformer) {
    return new SocialRemoteDataSourceImpl(retrofit, transformer);
  }
}
