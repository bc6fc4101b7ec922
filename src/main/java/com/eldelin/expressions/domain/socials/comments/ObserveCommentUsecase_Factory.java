/*
 * Supplies ObserveCommentUsecase instances to Dagger, built from SocialMetadataRepository alone
 * rather than SocialRepository. The stored provider is resolved on each get call, and the
 * repository is passed to the static helper.
 */
package com.eldelin.expressions.domain.socials.comments;

import com.eldelin.expressions.domain.socials.SocialMetadataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveCommentUsecase_Factory implements Factory<ObserveCommentUsecase> {
  private final Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  public ObserveCommentUsecase_Factory(
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    this.socialMetadataRepositoryProvider = socialMetadataRepositoryProvider;
  }

  @Override
  public ObserveCommentUsecase get() {
    return newObserveCommentUsecase(socialMetadataRepositoryProvider.get());
  }

  public static ObserveCommentUsecase_Factory create(
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    return new ObserveCommentUsecase_Factory(socialMetadataRepositoryProvider);
  }

  public static ObserveCommentUsecase newObserveCommentUsecase(
      SocialMetadataRepository socialMetadataRepository) {
    // Callers that already hold a repository can use this helper directly and skip the provider.
    // It does no checks of its own, so a null repository reaches the constructor unchanged.
    return new ObserveCommentUsecase(socialMetadataRepository);
  }
}
