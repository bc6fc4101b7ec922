/*
 * Dagger Factory that builds a MasterDataRepositoryImpl from the domain ApplicationService and a
 * Gson instance. Both providers are held from construction and only resolved inside get,
 * application service first and then Gson. Each get returns a new repository through the static
 * helper.
 */
package com.eldelin.expressions.data.masterdata;

import com.google.gson.Gson;
import com.eldelin.expressions.domain.ApplicationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterDataRepositoryImpl_Factory implements Factory<MasterDataRepositoryImpl> {
  private final Provider<ApplicationService> applicationServiceProvider;

  private final Provider<Gson> gsonProvider;

  public MasterDataRepositoryImpl_Factory(Provider<ApplicationService> applicationServiceProvider,
      Provider<Gson> gsonProvider) {
    this.applicationServiceProvider = applicationServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MasterDataRepositoryImpl get() {
    return newMasterDataRepositoryImpl(applicationServiceProvider.get(), gsonProvider.get());
  }

  public static MasterDataRepositoryImpl_Factory create(
      Provider<ApplicationService> applicationServiceProvider, Provider<Gson> gsonProvider) {
    return new MasterDataRepositoryImpl_Factory(applicationServiceProvider, gsonProvider);
  }

  /**
   * Direct construction for callers that already have the ApplicationService and Gson, with no
   * provider lookup.
   */
  public static MasterDataRepositoryImpl newMasterDataRepositoryImpl(
      ApplicationService applicationService, Gson gson) {
    return new MasterDataRepositoryImpl(applicationService, gson);
  }
}
