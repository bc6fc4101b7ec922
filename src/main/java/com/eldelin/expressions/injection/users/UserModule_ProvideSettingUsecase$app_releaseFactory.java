/*
 * Supplies UserSettingUsecase instances to the dependency graph by handing a UserRepository,
 * fetched from its provider, to the module's provider method. get() resolves the repository again
 * on every call and delegates to the static proxy, which create() callers and direct callers
 * share, so every path gets the same non-null check.
 */
package com.eldelin.expressions.injection.users;

import com.eldelin.expressions.domain.users.UserRepository;
import com.eldelin.expressions.domain.users.UserSettingUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideSettingUsecase$app_releaseFactory implements Factory<UserSettingUsecase> {
  private final UserModule module;

  /**
   * Held as a provider rather than a repository so nothing is built until get() runs.
   */
  private final Provider<UserRepository> repositoryProvider;

  public UserModule_ProvideSettingUsecase$app_releaseFactory(UserModule module,
      Provider<UserRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserSettingUsecase get() {
    return proxyProvideSettingUsecase$app_release(module, repositoryProvider.get());
  }

  public static UserModule_ProvideSettingUsecase$app_releaseFactory create(UserModule module,
      Provider<UserRepository> repositoryProvider) {
    return new UserModule_ProvideSettingUsecase$app_releaseFactory(module, repositoryProvider);
  }

  /** Proxies {@link UserModule#provideSettingUsecase$app_release(UserRepository)}. */
  public static UserSettingUsecase proxyProvideSettingUsecase$app_release(
      UserModule instance,
      UserRepository repository) {
    // A null return from the module method throws here with the message below instead of reaching
    // the consumer.
    return Preconditions.checkNotNull(
        instance.provideSettingUsecase$app_release(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
