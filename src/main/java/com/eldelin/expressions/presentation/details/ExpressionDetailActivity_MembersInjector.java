/*
 * Fills in the injectable fields of an ExpressionDetailActivity after the object exists, rather
 * than through its constructor. The two providers are captured by create() or the constructor.
 * Each injectMembers call then takes a fresh value from each provider and hands it to the
 * MvvmActivity_MembersInjector setters, view model first and OAuth service second.
 */
package com.eldelin.expressions.presentation.details;

import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressionDetailActivity_MembersInjector
    implements MembersInjector<ExpressionDetailActivity> {
  private final Provider<DetailViewModel> mViewModelProvider;

  private final Provider<OauthService> mGoogleAccountServiceProvider;

  public ExpressionDetailActivity_MembersInjector(
      Provider<DetailViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mGoogleAccountServiceProvider = mGoogleAccountServiceProvider;
  }

  public static MembersInjector<ExpressionDetailActivity> create(
      Provider<DetailViewModel> mViewModelProvider,
      Provider<OauthService> mGoogleAccountServiceProvider) {
    return new ExpressionDetailActivity_MembersInjector(
        mViewModelProvider, mGoogleAccountServiceProvider);
  }

  /**
   * Must run on an already constructed activity; until it does, the two fields set here hold
   * whatever value they had before.
   */
  @Override
  public void injectMembers(ExpressionDetailActivity instance) {
    MvvmActivity_MembersInjector.injectMViewModel(instance, mViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance, mGoogleAccountServiceProvider.get());
  }
}
