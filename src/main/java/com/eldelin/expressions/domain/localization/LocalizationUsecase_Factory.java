/*
 * Supplies LocalizationUsecase instances to Dagger from a stored LocalizationRepository provider.
 * The provider is asked for a repository only when get runs, and the repository then goes through
 * the static helper to the constructor.
 */
package com.eldelin.expressions.domain.localization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizationUsecase_Factory implements Factory<LocalizationUsecase> {
  private final Provider<LocalizationRepository> localizationRepositoryProvider;

  public LocalizationUsecase_Factory(
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    this.localizationRepositoryProvider = localizationRepositoryProvider;
  }

  @Override
  public LocalizationUsecase get() {
    // Each call builds a fresh use case, and nothing is cached here.
    return newLocalizationUsecase(localizationRepositoryProvider.get());
  }

  public static LocalizationUsecase_Factory create(
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    return new LocalizationUsecase_Factory(localizationRepositoryProvider);
  }

  public static LocalizationUsecase newLocalizationUsecase(LocalizationRepository localizationRepository) {
    return new LocalizationUsecase(localizationRepository);
  }
}
