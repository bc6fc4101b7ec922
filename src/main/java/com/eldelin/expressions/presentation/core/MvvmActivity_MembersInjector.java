/*
 * Fills the two injectable fields of an MvvmActivity: its view model of type T and its
 * OauthService. injectMembers() reads one value from each provider and assigns the view model
 * first, then the account service, by direct field writes, so both fields must be reachable from
 * this package. The static inject methods are reused by the drawer activity injector for the same
 * two fields.
 */
package com.eldelin.expressions.presentation.core;

import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvvmActivity_MembersInjector<T extends MvvmViewModel> implements MembersInjector<MvvmActivity<T>> {
  private final Provider<T> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  public MvvmActivity_MembersInjector(Provider<T> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
  }

  public static <T extends MvvmViewModel> MembersInjector<MvvmActivity<T>> create(Provider<T> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    return new MvvmActivity_MembersInjector<T>(mViewModelProvider, mGoogleAccountServiceProvider);
  }

  @Override
  public void injectMembers(MvvmActivity<T> instance) {
    injectMViewModel(instance, mViewModelProvider.get());
    injectMGoogleAccountService(instance, mGoogleAccountServiceProvider.get());
  }

  public static <T extends MvvmViewModel> void injectMViewModel(MvvmActivity<T> instance, T mViewModel) {
    // Writes the field directly; no setter or null check runs, so whatever the provider returned,
    // including null, is stored as is.
    instance.mViewModel = mViewModel;
  }

  public static <T extends MvvmViewModel> void injectMGoogleAccountService(MvvmActivity<T> instance, OauthService mGoogleAccountService) {
    instance.mGoogleAccountService = mGoogleAccountService;
  }
}
