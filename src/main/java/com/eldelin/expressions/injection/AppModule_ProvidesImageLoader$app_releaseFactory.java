/*
 * Supplies an ImageLoader from AppModule's no-argument provider method, calling it anew on every
 * get() and rejecting a null result.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.services.imageloader.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesImageLoader$app_releaseFactory
    implements Factory<ImageLoader> {
  private final AppModule module;

  public AppModule_ProvidesImageLoader$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return proxyProvidesImageLoader$app_release(module);
  }

  public static AppModule_ProvidesImageLoader$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvidesImageLoader$app_releaseFactory(module);
  }

  public static ImageLoader proxyProvidesImageLoader$app_release(AppModule instance) {
    // Preconditions.checkNotNull returns its argument unchanged when it is non-null. Otherwise it
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesImageLoader$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
