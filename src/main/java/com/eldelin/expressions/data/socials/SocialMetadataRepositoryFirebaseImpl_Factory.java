/*
 * Supplies SocialMetadataRepositoryFirebaseImpl instances through Dagger's Factory interface. The
 * type takes no dependencies, so one shared factory serves every request.
 */
package com.eldelin.expressions.data.socials;

import dagger.internal.Factory;

public final class SocialMetadataRepositoryFirebaseImpl_Factory implements Factory<SocialMetadataRepositoryFirebaseImpl> {
  private static final SocialMetadataRepositoryFirebaseImpl_Factory INSTANCE = new SocialMetadataRepositoryFirebaseImpl_Factory();

  @Override
  public SocialMetadataRepositoryFirebaseImpl get() {
    return new SocialMetadataRepositoryFirebaseImpl();
  }

  public static SocialMetadataRepositoryFirebaseImpl_Factory create() {
    // Returns the same shared factory on every call, but each get() on it still builds a new
    // repository.
    return INSTANCE;
  }

  public static SocialMetadataRepositoryFirebaseImpl newSocialMetadataRepositoryFirebaseImpl() {
    return new SocialMetadataRepositoryFirebaseImpl();
  }
}
