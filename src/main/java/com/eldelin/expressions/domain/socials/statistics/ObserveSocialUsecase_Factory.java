/*
 * Supplies ObserveSocialUsecase instances to Dagger, built only from a SocialMetadataRepository.
 * The provider is stored unresolved and asked for a repository on each get call, and the
 * repository then goes through the static helper to the constructor.
 */
package com.eldelin.expressions.domain.socials.statistics;

import com.eldelin.expressions.domain.socials.SocialMetadataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveSocialUsecase_Factory implements Factory<ObserveSocialUsecase> {
  private final Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  public ObserveSocialUsecase_Factory(
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    this.socialMetadataRepositoryProvider = socialMetadataRepositoryProvider;
  }

  @Override
  public ObserveSocialUsecase get() {
    // Each call yields a new use case; whether it shares a repository with earlier ones depends on
    // how the provider is bound.
    return newObserveSocialUsecase(socialMetadataRepositoryProvider.get());
  }

  public static ObserveSocialUsecase_Factory create(
      Provider<SocialMetadataRepository> socialMetadataRepositoryProvider) {
    return new ObserveSocialUsecase_Factory(socialMetadataRepositoryProvider);
  }

  public static ObserveSocialUsecase newObserveSocialUsecase(
      SocialMetadataRepository socialMetadataRepository) {
    return new ObserveSocialUsecase(socialMetadataRepository);
  }
}
