/*
 * Supplies MasterDataUsecase instances to Dagger from a stored MasterDataRepository provider. It
 * waits until get runs to look up the repository, then constructs the use case through the static
 * helper.
 */
package com.eldelin.expressions.domain.masterdata;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterDataUsecase_Factory implements Factory<MasterDataUsecase> {
  private final Provider<MasterDataRepository> masterDataRepositoryProvider;

  public MasterDataUsecase_Factory(
      Provider<MasterDataRepository> masterDataRepositoryProvider) {
    this.masterDataRepositoryProvider = masterDataRepositoryProvider;
  }

  @Override
  public MasterDataUsecase get() {
    // Every call builds a new use case; whether it shares a repository with earlier ones depends
    // on the provider.
    return newMasterDataUsecase(masterDataRepositoryProvider.get());
  }

  public static MasterDataUsecase_Factory create(
      Provider<MasterDataRepository> masterDataRepositoryProvider) {
    return new MasterDataUsecase_Factory(masterDataRepositoryProvider);
  }

  public static MasterDataUsecase newMasterDataUsecase(MasterDataRepository masterDataRepository) {
    return new MasterDataUsecase(masterDataRepository);
  }
}
