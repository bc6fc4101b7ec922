/*
 * Fills a MyListingListActivity's injected fields through Dagger's MembersInjector interface. The
 * four providers are kept from construction, and each injectMembers call takes one value from
 * every provider and passes it to a static setter. The view model and account service go through
 * MvvmActivity_MembersInjector. The drawer view model and image loader go through
 * MvvmDrawerActivity_MembersInjector.
 */
package com.eldelin.expressions.presentation.mylistings.list;

import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity_MembersInjector;
import com.eldelin.expressions.presentation.mylistings.list.viewmodels.MyListingListViewModel;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;
import com.eldelin.expressions.services.imageloader.ImageLoader;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyListingListActivity_MembersInjector implements MembersInjector<MyListingListActivity> {
  private final Provider<MyListingListViewModel> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  /**
   * Supplies the drawer's view model, a separate object from the screen's own view model in
   * mViewModelProvider.
   */
  private final Provider<IDrawerViewModel> mDrawerViewModelProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public MyListingListActivity_MembersInjector(
      Provider<MyListingListViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
    this.mDrawerViewModelProvider = mDrawerViewModelProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MyListingListActivity> create(
      Provider<MyListingListViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new MyListingListActivity_MembersInjector(mViewModelProvider, mGoogleAccountServiceProvider, mDrawerViewModelProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(MyListingListActivity instance) {
    // The base MvvmActivity fields are set before the drawer fields. No value is cached in this
    // injector, so every provider is queried again on each call.
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(instance, mGoogleAccountServiceProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMDrawerViewModel(instance, mDrawerViewModelProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
  }
}
