/*
 * Injects a SocialActivity's dependencies with Dagger. The view model and the account service are
 * fields declared on MvvmActivity, so they are set through that class's static injector methods.
 * Only the image loader is set by this class's own method. All three providers are given to the
 * constructor and read again on every injectMembers() call.
 */
package com.eldelin.expressions.presentation.socials.posts.controllers;

import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.socials.posts.viewmodels.SocialViewModel;
import com.eldelin.expressions.services.imageloader.ImageLoader;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActivity_MembersInjector implements MembersInjector<SocialActivity> {
  private final Provider<SocialViewModel> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public SocialActivity_MembersInjector(Provider<SocialViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<SocialActivity> create(
      Provider<SocialViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new SocialActivity_MembersInjector(mViewModelProvider, mGoogleAccountServiceProvider,
        mImageLoaderProvider);
  }

  @Override
  public void injectMembers(SocialActivity instance) {
    // Goes through MvvmActivity_MembersInjector, because these two fields are declared on that
    // class and not on SocialActivity.
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(instance, mGoogleAccountServiceProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package.
   */
  public static void injectMImageLoader(SocialActivity instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
