/*
 * Produces a PronunciationService from two inputs, a UserSettingUsecase and a MediaPlayerService,
 * each drawn from its own provider on every get(). The resolved pair goes through the static proxy
 * to AppModule's provider method, and a null service becomes a NullPointerException. The factory
 * stores no service, so repeated get() calls reach the module each time.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.domain.users.UserSettingUsecase;
import com.eldelin.expressions.services.mediaplayer.MediaPlayerService;
import com.eldelin.expressions.services.pronunciation.PronunciationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPronunciationService$app_releaseFactory
    implements Factory<PronunciationService> {
  private final AppModule module;

  private final Provider<UserSettingUsecase> settingUsecaseProvider;

  private final Provider<MediaPlayerService> mediaPlayerServiceProvider;

  public AppModule_ProvidesPronunciationService$app_releaseFactory(AppModule module,
      Provider<UserSettingUsecase> settingUsecaseProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider) {
    this.module = module;
    this.settingUsecaseProvider = settingUsecaseProvider;
    this.mediaPlayerServiceProvider = mediaPlayerServiceProvider;
  }

  @Override
  public PronunciationService get() {
    // Arguments are evaluated left to right, so the setting use case is resolved before the media
    // player service. If the first provider throws, the second is not asked.
    return proxyProvidesPronunciationService$app_release(module, settingUsecaseProvider.get(), mediaPlayerServiceProvider.get());
  }

  public static AppModule_ProvidesPronunciationService$app_releaseFactory create(AppModule module,
      Provider<UserSettingUsecase> settingUsecaseProvider,
      Provider<MediaPlayerService> mediaPlayerServiceProvider) {
    return new AppModule_ProvidesPronunciationService$app_releaseFactory(module, settingUsecaseProvider, mediaPlayerServiceProvider);
  }

  /**
   * Works with already-built dependencies and bypasses both providers.
   */
  public static PronunciationService proxyProvidesPronunciationService$app_release(AppModule instance,
      UserSettingUsecase settingUsecase, MediaPlayerService mediaPlayerService) {
    return Preconditions.checkNotNull(instance.providesPronunciationService$app_release(settingUsecase, mediaPlayerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
