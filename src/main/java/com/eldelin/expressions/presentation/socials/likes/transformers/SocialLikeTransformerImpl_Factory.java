/*
 * Dagger factory that builds a SocialLikeTransformerImpl from a DataFormatService. The service
 * comes either from the provider in get() or straight from the caller in the static method.
 */
package com.eldelin.expressions.presentation.socials.likes.transformers;

import com.eldelin.expressions.domain.services.DataFormatService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialLikeTransformerImpl_Factory implements Factory<SocialLikeTransformerImpl> {
  private final Provider<DataFormatService> dataFormatServiceProvider;

  public SocialLikeTransformerImpl_Factory(
      Provider<DataFormatService> dataFormatServiceProvider) {
    this.dataFormatServiceProvider = dataFormatServiceProvider;
  }

  @Override
  public SocialLikeTransformerImpl get() {
    // Asks the provider for the service each time, and so makes a new transformer on every call.
    return new SocialLikeTransformerImpl(dataFormatServiceProvider.get());
  }

  public static SocialLikeTransformerImpl_Factory create(
      Provider<DataFormatService> dataFormatServiceProvider) {
    return new SocialLikeTransformerImpl_Factory(dataFormatServiceProvider);
  }

  public static SocialLikeTransformerImpl newSocialLikeTransformerImpl(
      DataFormatService dataFormatService) {
    return new SocialLikeTransformerImpl(dataFormatService);
  }
}
