/*
 * Injects four fields into an existing ExpressionActivity. The view model and OAuth service go
 * through the MvvmActivity_MembersInjector setters, and the drawer view model and image loader go
 * through the MvvmDrawerActivity_MembersInjector setters. Providers are captured once by create()
 * or the constructor. Every injectMembers call pulls a new value from each provider, so calling it
 * again passes the providers' current results to all four setters again.
 */
package com.eldelin.expressions.presentation.expressions;

import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity_MembersInjector;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;
import com.eldelin.expressions.services.imageloader.ImageLoader;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressionActivity_MembersInjector
    implements MembersInjector<ExpressionActivity> {
  private final Provider<ExpressionViewModel> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  private final Provider<IDrawerViewModel> mDrawerViewModelProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public ExpressionActivity_MembersInjector(
      Provider<ExpressionViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
    this.mDrawerViewModelProvider = mDrawerViewModelProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<ExpressionActivity> create(
      Provider<ExpressionViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new ExpressionActivity_MembersInjector(
        mViewModelProvider,
        mGoogleAccountServiceProvider,
        mDrawerViewModelProvider,
        mImageLoaderProvider);
  }

  /**
   * Order is view model, OAuth service, drawer view model, image loader; a provider that throws
   * stops the sequence, so the later fields are not set by this call.
   */
  @Override
  public void injectMembers(ExpressionActivity instance) {
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance, mGoogleAccountServiceProvider.get());
    // The drawer-related fields come from a second setter class, so these two calls cover what the
    // plain MvvmActivity injection leaves out.
    MvvmDrawerActivity_MembersInjector.injectMDrawerViewModel(
        instance, mDrawerViewModelProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
  }
}
