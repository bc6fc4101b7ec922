/*
 * Wires an OauthService into the dependency graph from four separately provided inputs: a
 * localization use case, a Google API provider, a sign-out use case and an authorized-user use
 * case. get() pulls one value from each provider, in that order, and passes them to the module's
 * provider method through the static proxy, which throws if the module returns null. No state is
 * kept beyond the module and the four providers fixed at construction.
 */
package com.eldelin.expressions.injection.users;

import com.eldelin.expressions.data.authorization.GoogleApiProvider;
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.authorization.SignOutUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.services.oauth.OauthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the OauthService binding from three separately provided use cases and the Google API
 * provider.
 */
public final class UserModule_ProvidesGoogleAccountService$app_releaseFactory implements Factory<OauthService> {
  private final UserModule module;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  /**
   * Named like the GoogleApiProvider type it supplies, but it is a javax.inject Provider wrapping
   * that type, so get() on it yields a GoogleApiProvider.
   */
  private final Provider<GoogleApiProvider> googleApiProvider;

  private final Provider<SignOutUsecase> signOutUsecaseProvider;

  private final Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  public UserModule_ProvidesGoogleAccountService$app_releaseFactory(UserModule module,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<GoogleApiProvider> googleApiProvider,
      Provider<SignOutUsecase> signOutUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider) {
    this.module = module;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
    this.googleApiProvider = googleApiProvider;
    this.signOutUsecaseProvider = signOutUsecaseProvider;
    this.authorizedUserUsecaseProvider = authorizedUserUsecaseProvider;
  }

  @Override
  public OauthService get() {
    // The four providers are queried left to right on every call, so each OauthService is built
    // from freshly resolved inputs unless those providers hand back cached values.
    return proxyProvidesGoogleAccountService$app_release(module, localizationUsecaseProvider.get(), googleApiProvider.get(), signOutUsecaseProvider.get(), authorizedUserUsecaseProvider.get());
  }

  public static UserModule_ProvidesGoogleAccountService$app_releaseFactory create(UserModule module,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<GoogleApiProvider> googleApiProvider,
      Provider<SignOutUsecase> signOutUsecaseProvider,
      Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider) {
    // Argument order must match the constructor's parameter order; the four Provider arguments
    // have distinct type parameters, so swapping two of them fails to compile rather than
    // miswiring.
    return new UserModule_ProvidesGoogleAccountService$app_releaseFactory(module, localizationUsecaseProvider, googleApiProvider, signOutUsecaseProvider, authorizedUserUsecaseProvider);
  }

  /** Proxies {@link UserModule#providesGoogleAccountService$app_release(LocalizationUsecase, GoogleApiProvider, SignOutUsecase, AuthorizedUserUsecase)}. */
  public static OauthService proxyProvidesGoogleAccountService$app_release(
      UserModule instance,
      LocalizationUsecase localizationUsecase,
      GoogleApiProvider googleApiProvider,
      SignOutUsecase signOutUsecase,
      AuthorizedUserUsecase authorizedUserUsecase) {
    return Preconditions.checkNotNull(
        instance.providesGoogleAccountService$app_release(localizationUsecase, googleApiProvider, signOutUsecase, authorizedUserUsecase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
