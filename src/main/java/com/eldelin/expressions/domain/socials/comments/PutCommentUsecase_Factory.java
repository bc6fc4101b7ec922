/*
 * Supplies PutCommentUsecase instances to Dagger from stored providers for SocialRepository and
 * SocialMetadataRepository. It resolves both only when get runs and builds the use case through
 * the static helper.
 */
package com.eldelin.expressions.domain.socials.comments;

import com.eldelin.expressions.domain.socials.SocialMetadataRepository;
import com.eldelin.expressions.domain.socials.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutCommentUsecase_Factory implements Factory<PutCommentUsecase> {
  private final Provider<SocialRepository> socialRepositoryProvider;

  private final Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  public PutCommentUsecase_Factory(Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    this.socialRepositoryProvider = socialRepositoryProvider;
    this.socialMetadataRepositoryProvider = socialMetadataRepositoryProvider;
  }

  @Override
  public PutCommentUsecase get() {
    // Both providers are consulted on every call, the social repository first, and a new use case
    // is constructed each time.
    return newPutCommentUsecase(socialRepositoryProvider.get(), socialMetadataRepositoryProvider.get());
  }

  public static PutCommentUsecase_Factory create(
      Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    return new PutCommentUsecase_Factory(socialRepositoryProvider, socialMetadataRepositoryProvider);
  }

  /**
   * Takes the repositories in the same order as the constructor and is usable without providers
   * when both are already available.
   */
  public static PutCommentUsecase newPutCommentUsecase(SocialRepository socialRepository,
      SocialMetadataRepository socialMetadataRepository) {
    return new PutCommentUsecase(socialRepository, socialMetadataRepository);
  }
}
