/*
 * Fills the injected fields of an already created FavoriteActivity, rather than supplying them
 * through a constructor. injectMembers resolves four providers and hands each value to the
 * member-injection helpers of the two base activity classes. The view model and OAuth service go
 * to the MvvmActivity helpers, and the drawer view model and image loader go to the
 * MvvmDrawerActivity helpers. Providers are queried anew on every injectMembers call, so the
 * activity receives whatever each binding yields at that moment.
 */
package com.eldelin.expressions.presentation.favorites;

import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity_MembersInjector;
import com.eldelin.expressions.presentation.favorites.viewmodels.FavoriteViewModel;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;
import com.eldelin.expressions.services.imageloader.ImageLoader;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  /**
   * All four providers are only stored here; none is asked for a value until injectMembers runs.
   */
  private final Provider<FavoriteViewModel> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  private final Provider<IDrawerViewModel> mDrawerViewModelProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public FavoriteActivity_MembersInjector(
      Provider<FavoriteViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
    this.mDrawerViewModelProvider = mDrawerViewModelProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    // The MvvmActivity fields are set before the MvvmDrawerActivity ones, and each provider is
    // resolved right at its helper call, so resolution follows this same order.
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance, mGoogleAccountServiceProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMDrawerViewModel(
        instance, mDrawerViewModelProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
  }

  /**
   * Has the same effect as calling the constructor, but exposes the result only as the
   * MembersInjector interface.
   */
  public static MembersInjector<FavoriteActivity> create(
      Provider<FavoriteViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new FavoriteActivity_MembersInjector(
        mViewModelProvider,
        mGoogleAccountServiceProvider,
        mDrawerViewModelProvider,
        mImageLoaderProvider);
  }
}
