/*
 * Supplies AddLikeUsecase instances to Dagger from stored providers for SocialRepository and
 * SocialMetadataRepository. The providers stay unresolved until get, which fetches one repository
 * from each and passes them to the static helper.
 */
package com.eldelin.expressions.domain.socials.likes;

import com.eldelin.expressions.domain.socials.SocialMetadataRepository;
import com.eldelin.expressions.domain.socials.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddLikeUsecase_Factory implements Factory<AddLikeUsecase> {
  private final Provider<SocialRepository> socialRepositoryProvider;

  private final Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  public AddLikeUsecase_Factory(Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    this.socialRepositoryProvider = socialRepositoryProvider;
    this.socialMetadataRepositoryProvider = socialMetadataRepositoryProvider;
  }

  @Override
  public AddLikeUsecase get() {
    // Left-to-right argument evaluation resolves the social repository before the metadata
    // repository, and each call produces a fresh use case.
    return newAddLikeUsecase(socialRepositoryProvider.get(), socialMetadataRepositoryProvider.get());
  }

  /**
   * Static entry point that takes the same two providers as the constructor, in the same order.
   */
  public static AddLikeUsecase_Factory create(
      Provider<SocialRepository> socialRepositoryProvider,
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    return new AddLikeUsecase_Factory(socialRepositoryProvider, socialMetadataRepositoryProvider);
  }

  public static AddLikeUsecase newAddLikeUsecase(SocialRepository socialRepository,
      SocialMetadataRepository socialMetadataRepository) {
    return new AddLikeUsecase(socialRepository, socialMetadataRepository);
  }
}
