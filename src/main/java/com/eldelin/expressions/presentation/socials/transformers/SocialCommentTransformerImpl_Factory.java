/*
 * Lets the dependency graph create SocialCommentTransformerImpl objects. create stores a
 * DataFormatService provider, and each get call asks it for a service and builds a fresh
 * transformer around it. newSocialCommentTransformerImpl skips the provider and wraps a service
 * the caller passes in.
 */
package com.eldelin.expressions.presentation.socials.transformers;

import com.eldelin.expressions.domain.services.DataFormatService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SocialCommentTransformerImpl with a DataFormatService taken from the provider on each get().
 */
public final class SocialCommentTransformerImpl_Factory implements Factory<SocialCommentTransformerImpl> {
  /**
   * Stored unresolved, so building this object never creates a DataFormatService.
   */
  private final Provider<DataFormatService> dataFormatServiceProvider;

  public SocialCommentTransformerImpl_Factory(
      Provider<DataFormatService> dataFormatServiceProvider) {
    this.dataFormatServiceProvider = dataFormatServiceProvider;
  }

  @Override
  public SocialCommentTransformerImpl get() {
    return new SocialCommentTransformerImpl(dataFormatServiceProvider.get());
  }

  public static SocialCommentTransformerImpl_Factory create(
      Provider<DataFormatService> dataFormatServiceProvider) {
    return new SocialCommentTransformerImpl_Factory(dataFormatServiceProvider);
  }

  public static SocialCommentTransformerImpl newSocialCommentTransformerImpl(
      DataFormatService dataFormatService) {
    return new SocialCommentTransformerImpl(dataFormatService);
  }
}
