/*
 * Supplies a TtsService from AppModule's no-argument provider method on each get(). It throws
 * NullPointerException if the module returns null.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.services.tts.TtsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSpeechServiceFactory implements Factory<TtsService> {
  private final AppModule module;

  public AppModule_ProvidesSpeechServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TtsService get() {
    // No field caches the service, so each call goes back to the module.
    return proxyProvidesSpeechService(module);
  }

  public static AppModule_ProvidesSpeechServiceFactory create(AppModule module) {
    return new AppModule_ProvidesSpeechServiceFactory(module);
  }

  /**
   * This is the static entry used by get(); code holding a module instance can also call it
   * directly.
   */
  public static TtsService proxyProvidesSpeechService(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesSpeechService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
