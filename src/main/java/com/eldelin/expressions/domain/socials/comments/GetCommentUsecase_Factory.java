/*
 * Supplies GetCommentUsecase instances to Dagger from a stored SocialRepository provider. The
 * repository is fetched only when get runs and is passed through the static helper to the
 * constructor.
 */
package com.eldelin.expressions.domain.socials.comments;

import com.eldelin.expressions.domain.socials.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCommentUsecase_Factory implements Factory<GetCommentUsecase> {
  private final Provider<SocialRepository> socialRepositoryProvider;

  public GetCommentUsecase_Factory(Provider<SocialRepository> socialRepositoryProvider) {
    this.socialRepositoryProvider = socialRepositoryProvider;
  }

  @Override
  public GetCommentUsecase get() {
    // Every call constructs a separate use case rather than returning a cached one.
    return newGetCommentUsecase(socialRepositoryProvider.get());
  }

  public static GetCommentUsecase_Factory create(
      Provider<SocialRepository> socialRepositoryProvider) {
    return new GetCommentUsecase_Factory(socialRepositoryProvider);
  }

  public static GetCommentUsecase newGetCommentUsecase(SocialRepository socialRepository) {
    return new GetCommentUsecase(socialRepository);
  }
}
