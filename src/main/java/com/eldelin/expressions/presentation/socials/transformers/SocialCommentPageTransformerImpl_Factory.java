/*
 * Lets the dependency graph create SocialCommentPageTransformerImpl objects. create wraps a
 * provider of SocialCommentTransformer, and get builds a new instance from whatever that provider
 * returns at that moment. newSocialCommentPageTransformerImpl instead builds one from a
 * transformer the caller already holds, with no provider involved.
 */
package com.eldelin.expressions.presentation.socials.transformers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SocialCommentPageTransformerImpl with a SocialCommentTransformer taken from the provider
 * on each get().
 */
public final class SocialCommentPageTransformerImpl_Factory implements Factory<SocialCommentPageTransformerImpl> {
  /**
   * Kept as a provider and not resolved in the constructor, so the transformer is looked up only
   * when get runs.
   */
  private final Provider<SocialCommentTransformer> commentTransformerProvider;

  public SocialCommentPageTransformerImpl_Factory(
      Provider<SocialCommentTransformer> commentTransformerProvider) {
    this.commentTransformerProvider = commentTransformerProvider;
  }

  @Override
  public SocialCommentPageTransformerImpl get() {
    return new SocialCommentPageTransformerImpl(commentTransformerProvider.get());
  }

  public static SocialCommentPageTransformerImpl_Factory create(
      Provider<SocialCommentTransformer> commentTransformerProvider) {
    return new SocialCommentPageTransformerImpl_Factory(commentTransformerProvider);
  }

  public static SocialCommentPageTransformerImpl newSocialCommentPageTransformerImpl(
      SocialCommentTransformer commentTransformer) {
    return new SocialCommentPageTransformerImpl(commentTransformer);
  }
}
