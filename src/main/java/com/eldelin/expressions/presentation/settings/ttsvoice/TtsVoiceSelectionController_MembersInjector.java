/*
 * Injects a TtsVoiceSelectionController's view model. injectMembers reads the provider once and
 * passes the result to injectMViewModel, which writes the controller's mViewModel field directly.
 */
package com.eldelin.expressions.presentation.settings.ttsvoice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TtsVoiceSelectionController_MembersInjector implements MembersInjector<TtsVoiceSelectionController> {
  private final Provider<TtsVoiceSelectionViewModel> mViewModelProvider;

  public TtsVoiceSelectionController_MembersInjector(
      Provider<TtsVoiceSelectionViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<TtsVoiceSelectionController> create(
      Provider<TtsVoiceSelectionViewModel> mViewModelProvider) {
    return new TtsVoiceSelectionController_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(TtsVoiceSelectionController instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Public and static, so a caller that already holds a view model can set the field without a
   * provider. It relies on mViewModel being visible from this package.
   */
  public static void injectMViewModel(TtsVoiceSelectionController instance,
      TtsVoiceSelectionViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
