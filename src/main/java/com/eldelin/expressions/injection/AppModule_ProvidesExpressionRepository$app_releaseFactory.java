/*
 * Produces an ExpressionRepository on top of an ExpressionLocalDataSource. get() resolves the data
 * source from its provider, and the static proxy passes it to AppModule and rejects a null
 * repository. Every get() repeats both steps, so this class keeps no repository of its own.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSource;
import com.eldelin.expressions.domain.expressions.ExpressionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesExpressionRepository$app_releaseFactory
    implements Factory<ExpressionRepository> {
  private final AppModule module;

  /**
   * Resolved only inside get(), so constructing the factory does not touch the data source.
   */
  private final Provider<ExpressionLocalDataSource> dataSourceProvider;

  public AppModule_ProvidesExpressionRepository$app_releaseFactory(AppModule module,
      Provider<ExpressionLocalDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ExpressionRepository get() {
    return proxyProvidesExpressionRepository$app_release(module, dataSourceProvider.get());
  }

  public static AppModule_ProvidesExpressionRepository$app_releaseFactory create(AppModule module,
      Provider<ExpressionLocalDataSource> dataSourceProvider) {
    return new AppModule_ProvidesExpressionRepository$app_releaseFactory(module, dataSourceProvider);
  }

  /**
   * Callable directly with a data source in hand; the NullPointerException on a null return
   * matches the path through get().
   */
  public static ExpressionRepository proxyProvidesExpressionRepository$app_release(AppModule instance,
      ExpressionLocalDataSource dataSource) {
    return Preconditions.checkNotNull(instance.providesExpressionRepository$app_release(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
