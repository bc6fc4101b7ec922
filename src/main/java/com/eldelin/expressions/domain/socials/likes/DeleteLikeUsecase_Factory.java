/*
 * Supplies DeleteLikeUsecase instances to Dagger from stored providers for SocialRepository and
 * SocialMetadataRepository. Neither is resolved at construction; get fetches a repository from
 * each and hands both to the static helper, which calls the constructor.
 */
package com.eldelin.expressions.domain.socials.likes;

import com.eldelin.expressions.domain.socials.SocialMetadataRepository;
import com.eldelin.expressions.domain.socials.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteLikeUsecase_Factory implements Factory<DeleteLikeUsecase> {
  private final Provider<SocialRepository> socialRepositoryProvider;

  private final Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  public DeleteLikeUsecase_Factory(Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    this.socialRepositoryProvider = socialRepositoryProvider;
    this.socialMetadataRepositoryProvider = socialMetadataRepositoryProvider;
  }

  @Override
  public DeleteLikeUsecase get() {
    // The social repository is resolved before the metadata repository, matching the parameter
    // order of the helper, and every call constructs a new use case.
    return newDeleteLikeUsecase(socialRepositoryProvider.get(), socialMetadataRepositoryProvider.get());
  }

  public static DeleteLikeUsecase_Factory create(
      Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    return new DeleteLikeUsecase_Factory(socialRepositoryProvider, socialMetadataRepositoryProvider);
  }

  /**
   * Builds the use case directly from repositories already in hand, without going through
   * providers.
   */
  public static DeleteLikeUsecase newDeleteLikeUsecase(SocialRepository socialRepository,
      SocialMetadataRepository socialMetadataRepository) {
    return new DeleteLikeUsecase(socialRepository, socialMetadataRepository);
  }
}
