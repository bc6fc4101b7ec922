/*
 * Fills the two injected fields of a MyListingDetailActivity, its view model and OauthService. It
 * uses only the MvvmActivity member-injection helpers and sets no drawer view model or image
 * loader.
 */
package com.eldelin.expressions.presentation.mylistings.detail;

import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyListingDetailActivity_MembersInjector
    implements MembersInjector<MyListingDetailActivity> {
  private final Provider<MyListingDetailViewModel> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  public MyListingDetailActivity_MembersInjector(
      Provider<MyListingDetailViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
  }

  @Override
  public void injectMembers(MyListingDetailActivity instance) {
    // Both providers are resolved at injection time, the view model before the OAuth service.
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance, mGoogleAccountServiceProvider.get());
  }

  /**
   * Same effect as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<MyListingDetailActivity> create(
      Provider<MyListingDetailViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    return new MyListingDetailActivity_MembersInjector(
        mViewModelProvider, mGoogleAccountServiceProvider);
  }
}
