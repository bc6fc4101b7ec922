/*
 * Injects a SettingActivity through Dagger's MembersInjector. It holds one provider for the
 * SettingViewModel and one for the account service. On each injectMembers call it reads both and
 * passes them to MvvmActivity_MembersInjector's setters, view model first.
 */
package com.eldelin.expressions.presentation.settings;

import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingViewModel> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  public SettingActivity_MembersInjector(
      Provider<SettingViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    return new SettingActivity_MembersInjector(mViewModelProvider, mGoogleAccountServiceProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A new get() is made for each injection, so which instance arrives depends only on how each
    // provider is scoped.
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(instance, mGoogleAccountServiceProvider.get());
  }
}
