/*
 * Supplies PostCommentUsecase instances to Dagger from two stored providers, for SocialRepository
 * and SocialMetadataRepository. Both are resolved inside get and passed through the static helper
 * to the constructor, so no repository is requested until a use case is.
 */
package com.eldelin.expressions.domain.socials.comments;

import com.eldelin.expressions.domain.socials.SocialMetadataRepository;
import com.eldelin.expressions.domain.socials.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostCommentUsecase_Factory implements Factory<PostCommentUsecase> {
  private final Provider<SocialRepository> socialRepositoryProvider;

  private final Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  public PostCommentUsecase_Factory(Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    this.socialRepositoryProvider = socialRepositoryProvider;
    this.socialMetadataRepositoryProvider = socialMetadataRepositoryProvider;
  }

  @Override
  public PostCommentUsecase get() {
    // The social repository provider is called first and then the metadata one, matching the
    // constructor's parameter order. Each call yields a new use case.
    return newPostCommentUsecase(socialRepositoryProvider.get(), socialMetadataRepositoryProvider.get());
  }

  public static PostCommentUsecase_Factory create(
      Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    return new PostCommentUsecase_Factory(socialRepositoryProvider, socialMetadataRepositoryProvider);
  }

  /**
   * Takes the repositories in the constructor's order and is usable without providers once both
   * are available.
   */
  public static PostCommentUsecase newPostCommentUsecase(SocialRepository socialRepository,
      SocialMetadataRepository socialMetadataRepository) {
    return new PostCommentUsecase(socialRepository, socialMetadataRepository);
  }
}
