/*
 * Supplies GetStatisticUsecase instances to Dagger from a stored SocialRepository provider. Get
 * resolves the provider and constructs the use case through the static helper.
 */
package com.eldelin.expressions.domain.socials.statistics;

import com.eldelin.expressions.domain.socials.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStatisticUsecase_Factory implements Factory<GetStatisticUsecase> {
  private final Provider<SocialRepository> socialRepositoryProvider;

  public GetStatisticUsecase_Factory(Provider<SocialRepository> socialRepositoryProvider) {
    this.socialRepositoryProvider = socialRepositoryProvider;
  }

  @Override
  public GetStatisticUsecase get() {
    return newGetStatisticUsecase(socialRepositoryProvider.get());
  }

  public static GetStatisticUsecase_Factory create(
      Provider<SocialRepository> socialRepositoryProvider) {
    return new GetStatisticUsecase_Factory(socialRepositoryProvider);
  }

  /**
   * Usable directly with a repository already in hand; it does nothing beyond calling the
   * constructor.
   */
  public static GetStatisticUsecase newGetStatisticUsecase(SocialRepository socialRepository) {
    return new GetStatisticUsecase(socialRepository);
  }
}
