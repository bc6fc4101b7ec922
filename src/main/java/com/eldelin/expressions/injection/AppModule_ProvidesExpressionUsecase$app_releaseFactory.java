/*
 * Produces an ExpressionUsecase from an ExpressionRepository. get() asks the repository provider
 * for a value and hands it to AppModule through the static proxy. Each call resolves the
 * repository again before reaching the module, and a null use case results in a
 * NullPointerException.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.domain.expressions.ExpressionRepository;
import com.eldelin.expressions.domain.expressions.ExpressionUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesExpressionUsecase$app_releaseFactory
    implements Factory<ExpressionUsecase> {
  private final AppModule module;

  /**
   * Stored unresolved and read only inside get(), so no repository is built when the factory is
   * constructed.
   */
  private final Provider<ExpressionRepository> repositoryProvider;

  public AppModule_ProvidesExpressionUsecase$app_releaseFactory(AppModule module,
      Provider<ExpressionRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExpressionUsecase get() {
    return proxyProvidesExpressionUsecase$app_release(module, repositoryProvider.get());
  }

  public static AppModule_ProvidesExpressionUsecase$app_releaseFactory create(AppModule module,
      Provider<ExpressionRepository> repositoryProvider) {
    return new AppModule_ProvidesExpressionUsecase$app_releaseFactory(module, repositoryProvider);
  }

  public static ExpressionUsecase proxyProvidesExpressionUsecase$app_release(AppModule instance,
      ExpressionRepository repository) {
    // The check runs after the module returns, so a null use case fails here rather than later at
    // a point of use.
    return Preconditions.checkNotNull(instance.providesExpressionUsecase$app_release(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
