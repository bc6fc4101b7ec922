/*
 * Produces a TtsVoiceSelectionTransformer by reading a UserSettingUsecase from its provider and
 * passing it to the module's providesSelectVoiceTransformer. The factory keeps only the module and
 * the provider, and every get() repeats both the provider read and the module call. Sharing one
 * transformer therefore depends on a wrapper such as DoubleCheck. A null from the module raises a
 * NullPointerException.
 */
package com.eldelin.expressions.injection.settings;

import com.eldelin.expressions.domain.users.UserSettingUsecase;
import com.eldelin.expressions.presentation.settings.ttsvoice.transformers.TtsVoiceSelectionTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvidesSelectVoiceTransformerFactory
    implements Factory<TtsVoiceSelectionTransformer> {
  private final SettingModule module;

  private final Provider<UserSettingUsecase> userSettingUsecaseProvider;

  public SettingModule_ProvidesSelectVoiceTransformerFactory(
      SettingModule module, Provider<UserSettingUsecase> userSettingUsecaseProvider) {
    this.module = module;
    this.userSettingUsecaseProvider = userSettingUsecaseProvider;
  }

  @Override
  public TtsVoiceSelectionTransformer get() {
    // The use case is resolved when get() runs, not at construction, so the provider may be handed
    // in before its own value exists.
    return proxyProvidesSelectVoiceTransformer(module, userSettingUsecaseProvider.get());
  }

  public static SettingModule_ProvidesSelectVoiceTransformerFactory create(
      SettingModule module, Provider<UserSettingUsecase> userSettingUsecaseProvider) {
    return new SettingModule_ProvidesSelectVoiceTransformerFactory(
        module, userSettingUsecaseProvider);
  }

  public static TtsVoiceSelectionTransformer proxyProvidesSelectVoiceTransformer(
      SettingModule instance, UserSettingUsecase userSettingUsecase) {
    // Throws with this message if providesSelectVoiceTransformer returns null.
    return Preconditions.checkNotNull(
        instance.providesSelectVoiceTransformer(userSettingUsecase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
