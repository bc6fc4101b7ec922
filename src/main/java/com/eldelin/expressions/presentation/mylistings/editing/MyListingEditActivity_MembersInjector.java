/*
 * Fills the injected fields of a MyListingEditActivity through Dagger's MembersInjector interface.
 * The constructor or create keeps the two providers. Each injectMembers call then takes one value
 * from each provider and hands it to the shared MvvmActivity_MembersInjector setters.
 */
package com.eldelin.expressions.presentation.mylistings.editing;

import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.mylistings.editing.viewmodels.MyListingEditViewModel;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyListingEditActivity_MembersInjector implements MembersInjector<MyListingEditActivity> {
  private final Provider<MyListingEditViewModel> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  public MyListingEditActivity_MembersInjector(
      Provider<MyListingEditViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor. It returns the interface type, so
   * callers depend only on MembersInjector.
   */
  public static MembersInjector<MyListingEditActivity> create(
      Provider<MyListingEditViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    return new MyListingEditActivity_MembersInjector(
        mViewModelProvider, mGoogleAccountServiceProvider);
  }

  @Override
  public void injectMembers(MyListingEditActivity instance) {
    // Both providers are asked again on every call, so a second injection gets whatever instances
    // the providers hand out at that time.
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance, mGoogleAccountServiceProvider.get());
  }
}
