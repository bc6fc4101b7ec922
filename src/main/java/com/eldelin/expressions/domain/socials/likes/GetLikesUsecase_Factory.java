/*
 * Supplies GetLikesUsecase instances to Dagger from a stored SocialRepository provider, which is
 * asked for a repository only when get runs.
 */
package com.eldelin.expressions.domain.socials.likes;

import com.eldelin.expressions.domain.socials.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLikesUsecase_Factory implements Factory<GetLikesUsecase> {
  private final Provider<SocialRepository> socialRepositoryProvider;

  public GetLikesUsecase_Factory(Provider<SocialRepository> socialRepositoryProvider) {
    this.socialRepositoryProvider = socialRepositoryProvider;
  }

  @Override
  public GetLikesUsecase get() {
    // Nothing is cached: each call resolves the provider and constructs a new use case through the
    // static helper.
    return newGetLikesUsecase(socialRepositoryProvider.get());
  }

  public static GetLikesUsecase_Factory create(Provider<SocialRepository> socialRepositoryProvider) {
    return new GetLikesUsecase_Factory(socialRepositoryProvider);
  }

  public static GetLikesUsecase newGetLikesUsecase(SocialRepository socialRepository) {
    return new GetLikesUsecase(socialRepository);
  }
}
