/*
 * Dagger Factory for FavoriteFirebaseDataSourceImpl, which takes no dependencies, so get simply
 * constructs a new instance each time.
 */
package com.eldelin.expressions.data.favorites.firebase;

import dagger.internal.Factory;

public final class FavoriteFirebaseDataSourceImpl_Factory implements Factory<FavoriteFirebaseDataSourceImpl> {
  @Override
  public FavoriteFirebaseDataSourceImpl get() {
    return newFavoriteFirebaseDataSourceImpl();
  }

  public static FavoriteFirebaseDataSourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoriteFirebaseDataSourceImpl newFavoriteFirebaseDataSourceImpl() {
    return new FavoriteFirebaseDataSourceImpl();
  }

  /**
   * The holder class delays creating the one shared factory until create first reads INSTANCE, and
   * JVM class initialization makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final FavoriteFirebaseDataSourceImpl_Factory INSTANCE = new FavoriteFirebaseDataSourceImpl_Factory();
  }
}
