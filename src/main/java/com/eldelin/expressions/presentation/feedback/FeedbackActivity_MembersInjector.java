/*
 * Fills the injected fields of an existing FeedbackActivity after it is created. injectMembers
 * pulls one value from each of four providers. The FeedbackViewModel and OauthService are passed
 * to the MvvmActivity member-injection helpers. The drawer view model and ImageLoader are passed
 * to the MvvmDrawerActivity helpers. The shape matches the favorites screen's injector; only the
 * view model type differs.
 */
package com.eldelin.expressions.presentation.feedback;

import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity_MembersInjector;
import com.eldelin.expressions.presentation.feedback.viewmodels.FeedbackViewModel;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;
import com.eldelin.expressions.services.imageloader.ImageLoader;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  /**
   * Stored unresolved, so nothing is requested from the provider until injectMembers is called.
   */
  private final Provider<FeedbackViewModel> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  private final Provider<IDrawerViewModel> mDrawerViewModelProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public FeedbackActivity_MembersInjector(
      Provider<FeedbackViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
    this.mDrawerViewModelProvider = mDrawerViewModelProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // Base-class fields first: the view model and OAuth service, then the drawer view model and
    // image loader. Each provider's get() runs just before its own helper call.
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance, mGoogleAccountServiceProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMDrawerViewModel(
        instance, mDrawerViewModelProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
  }

  /**
   * Equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new FeedbackActivity_MembersInjector(
        mViewModelProvider,
        mGoogleAccountServiceProvider,
        mDrawerViewModelProvider,
        mImageLoaderProvider);
  }
}
