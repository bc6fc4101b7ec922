/*
 * Uses Dagger to set the image loader and view model fields on a SocialLikeFragment. The static
 * inject methods write one field each, and injectMembers() fetches a value from each provider and
 * passes it to them.
 */
package com.eldelin.expressions.presentation.socials.likes;

import com.eldelin.expressions.services.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialLikeFragment_MembersInjector implements MembersInjector<SocialLikeFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<SocialLikeViewModel> viewModelProvider;

  public SocialLikeFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<SocialLikeViewModel> viewModelProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SocialLikeFragment> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<SocialLikeViewModel> viewModelProvider) {
    return new SocialLikeFragment_MembersInjector(imageLoaderProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(SocialLikeFragment instance) {
    // A fresh get() is made on each provider for every injectMembers() call. Whether the same
    // object comes back depends on how that provider is scoped.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private.
   */
  public static void injectImageLoader(SocialLikeFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModel(SocialLikeFragment instance, SocialLikeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
