/*
 * Fills the fields of an MvvmDrawerActivity: the two it shares with MvvmActivity plus a drawer
 * view model and an image loader. injectMembers() reuses the static setters of
 * MvvmActivity_MembersInjector for the shared fields, then writes the drawer-specific ones,
 * pulling one value from each of the four providers in declaration order. The activity must
 * already exist when injection runs; this class only assigns fields and never creates it.
 */
package com.eldelin.expressions.presentation.core;

import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;
import com.eldelin.expressions.services.imageloader.ImageLoader;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvvmDrawerActivity_MembersInjector<T extends MvvmViewModel> implements MembersInjector<MvvmDrawerActivity<T>> {
  private final Provider<T> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  private final Provider<IDrawerViewModel> mDrawerViewModelProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public MvvmDrawerActivity_MembersInjector(Provider<T> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
    this.mDrawerViewModelProvider = mDrawerViewModelProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  /**
   * Returns the injector under its MembersInjector interface type; the type parameter T ties the
   * view model provider to the activity's view model type.
   */
  public static <T extends MvvmViewModel> MembersInjector<MvvmDrawerActivity<T>> create(
      Provider<T> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider,
      Provider<IDrawerViewModel> mDrawerViewModelProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new MvvmDrawerActivity_MembersInjector<T>(
        mViewModelProvider,
        mGoogleAccountServiceProvider,
        mDrawerViewModelProvider,
        mImageLoaderProvider);
  }

  @Override
  public void injectMembers(MvvmDrawerActivity<T> instance) {
    // Passing a MvvmDrawerActivity to these base setters compiles only because they accept
    // MvvmActivity<T>, so MvvmDrawerActivity<T> must remain a subtype of it.
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(instance, mGoogleAccountServiceProvider.get());
    injectMDrawerViewModel(instance, mDrawerViewModelProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

  public static <T extends MvvmViewModel> void injectMDrawerViewModel(
      MvvmDrawerActivity<T> instance, IDrawerViewModel mDrawerViewModel) {
    // Direct field write: mDrawerViewModel must stay visible to this package, or this line stops
    // compiling.
    instance.mDrawerViewModel = mDrawerViewModel;
  }

  public static <T extends MvvmViewModel> void injectMImageLoader(
      MvvmDrawerActivity<T> instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }
}
