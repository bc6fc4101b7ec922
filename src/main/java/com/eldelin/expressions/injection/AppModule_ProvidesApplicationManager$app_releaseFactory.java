/*
 * Builds an ApplicationManager from four collaborators: a drawer service, a favorite repository, a
 * listing repository and an authorization repository. On each get() the factory pulls all four
 * from their providers and hands them, through the static proxy, to the AppModule method. Nothing
 * is cached here, so every get() resolves all four providers again and calls the module once more.
 * A null result from the module becomes a NullPointerException.
 */
package com.eldelin.expressions.injection;

import com.eldelin.expressions.ApplicationManager;
import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository;
import com.eldelin.expressions.domain.mylistings.MyListingRepository;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesApplicationManager$app_releaseFactory
    implements Factory<ApplicationManager> {
  private final AppModule module;

  /**
   * Each Provider field is stored unresolved and is only asked for its value inside get(), so
   * building this factory creates no dependency.
   */
  private final Provider<IDrawerService> drawerServiceProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<MyListingRepository> myListingRepositoryProvider;

  private final Provider<AuthorizationRepository> authorizationRepositoryProvider;

  public AppModule_ProvidesApplicationManager$app_releaseFactory(AppModule module,
      Provider<IDrawerService> drawerServiceProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MyListingRepository> myListingRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    this.module = module;
    this.drawerServiceProvider = drawerServiceProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.myListingRepositoryProvider = myListingRepositoryProvider;
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
  }

  @Override
  public ApplicationManager get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order drawer,
    // favorites, listings, authorization. If one of them throws, the later ones are not called and
    // the module method never runs.
    return proxyProvidesApplicationManager$app_release(module, drawerServiceProvider.get(), favoriteRepositoryProvider.get(), myListingRepositoryProvider.get(), authorizationRepositoryProvider.get());
  }

  public static AppModule_ProvidesApplicationManager$app_releaseFactory create(AppModule module,
      Provider<IDrawerService> drawerServiceProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<MyListingRepository> myListingRepositoryProvider,
      Provider<AuthorizationRepository> authorizationRepositoryProvider) {
    return new AppModule_ProvidesApplicationManager$app_releaseFactory(module, drawerServiceProvider, favoriteRepositoryProvider, myListingRepositoryProvider, authorizationRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies rather than providers, so it can be called with plain
   * objects. Its parameters follow the same order as the module method's.
   */
  public static ApplicationManager proxyProvidesApplicationManager$app_release(AppModule instance,
      IDrawerService drawerService, FavoriteRepository favoriteRepository,
      MyListingRepository myListingRepository,
      AuthorizationRepository authorizationRepository) {
    return Preconditions.checkNotNull(instance.providesApplicationManager$app_release(drawerService, favoriteRepository, myListingRepository, authorizationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
