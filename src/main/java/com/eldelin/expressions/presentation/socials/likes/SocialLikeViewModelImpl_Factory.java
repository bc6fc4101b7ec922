/*
 * Dagger factory that builds a SocialLikeViewModelImpl from a likes use case and a transformer.
 * get() pulls both dependencies from providers. newSocialLikeViewModelImpl() builds the same
 * object from values the caller already has.
 */
package com.eldelin.expressions.presentation.socials.likes;

import com.eldelin.expressions.domain.socials.likes.GetLikesUsecase;
import com.eldelin.expressions.presentation.socials.likes.transformers.SocialLikeTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialLikeViewModelImpl_Factory implements Factory<SocialLikeViewModelImpl> {
  private final Provider<GetLikesUsecase> getLikesUsecaseProvider;

  private final Provider<SocialLikeTransformer> transformerProvider;

  public SocialLikeViewModelImpl_Factory(Provider<GetLikesUsecase> getLikesUsecaseProvider,
      Provider<SocialLikeTransformer> transformerProvider) {
    this.getLikesUsecaseProvider = getLikesUsecaseProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public SocialLikeViewModelImpl get() {
    // Each call makes a new view model; this factory keeps no instance of its own.
    return new SocialLikeViewModelImpl(getLikesUsecaseProvider.get(), transformerProvider.get());
  }

  public static SocialLikeViewModelImpl_Factory create(
      Provider<GetLikesUsecase> getLikesUsecaseProvider,
      Provider<SocialLikeTransformer> transformerProvider) {
    return new SocialLikeViewModelImpl_Factory(getLikesUsecaseProvider, transformerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static SocialLikeViewModelImpl newSocialLikeViewModelImpl(GetLikesUsecase getLikesUsecase,
      SocialLikeTransformer transformer) {
    return new SocialLikeViewModelImpl(getLikesUsecase, transformer);
  }
}
