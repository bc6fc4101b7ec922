/*
 * Dagger Factory that builds a LocalizationLocalDataSourceImpl from the Android Application and a
 * Gson instance. get reads the application provider first, then the Gson provider, and passes both
 * to the static helper, which yields a new data source on each call.
 */
package com.eldelin.expressions.data.localization.local;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizationLocalDataSourceImpl_Factory implements Factory<LocalizationLocalDataSourceImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public LocalizationLocalDataSourceImpl_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalizationLocalDataSourceImpl get() {
    return newLocalizationLocalDataSourceImpl(applicationProvider.get(), gsonProvider.get());
  }

  /**
   * Stores both providers without calling them; nothing is resolved until get runs.
   */
  public static LocalizationLocalDataSourceImpl_Factory create(
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new LocalizationLocalDataSourceImpl_Factory(applicationProvider, gsonProvider);
  }

  public static LocalizationLocalDataSourceImpl newLocalizationLocalDataSourceImpl(
      Application application, Gson gson) {
    return new LocalizationLocalDataSourceImpl(application, gson);
  }
}
