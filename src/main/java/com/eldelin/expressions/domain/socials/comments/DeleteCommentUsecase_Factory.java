/*
 * Supplies DeleteCommentUsecase instances to Dagger from two stored providers, one for
 * SocialRepository and one for SocialMetadataRepository. Neither provider is resolved at
 * construction. Get resolves both and hands them to the static helper, which calls the
 * two-argument constructor.
 */
package com.eldelin.expressions.domain.socials.comments;

import com.eldelin.expressions.domain.socials.SocialMetadataRepository;
import com.eldelin.expressions.domain.socials.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCommentUsecase_Factory implements Factory<DeleteCommentUsecase> {
  private final Provider<SocialRepository> socialRepositoryProvider;

  private final Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  public DeleteCommentUsecase_Factory(Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    this.socialRepositoryProvider = socialRepositoryProvider;
    this.socialMetadataRepositoryProvider = socialMetadataRepositoryProvider;
  }

  @Override
  public DeleteCommentUsecase get() {
    // Java evaluates arguments left to right, so the social repository is resolved before the
    // metadata repository, in the same order as the constructor's parameters.
    return newDeleteCommentUsecase(socialRepositoryProvider.get(), socialMetadataRepositoryProvider.get());
  }

  public static DeleteCommentUsecase_Factory create(
      Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    return new DeleteCommentUsecase_Factory(socialRepositoryProvider, socialMetadataRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the use case without providers.
   */
  public static DeleteCommentUsecase newDeleteCommentUsecase(SocialRepository socialRepository,
      SocialMetadataRepository socialMetadataRepository) {
    return new DeleteCommentUsecase(socialRepository, socialMetadataRepository);
  }
}
