/*
 * Lets the dependency graph create SerializerJsonStringImpl objects around a Gson instance. get
 * takes the Gson from the stored provider on each call, while newSerializerJsonStringImpl takes
 * one directly.
 */
package com.eldelin.expressions.services;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SerializerJsonStringImpl with a Gson taken from the provider on each get().
 */
public final class SerializerJsonStringImpl_Factory implements Factory<SerializerJsonStringImpl> {
  private final Provider<Gson> gsonProvider;

  public SerializerJsonStringImpl_Factory(
      Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SerializerJsonStringImpl get() {
    // A new serializer on each call; whether the Gson is shared depends on the provider.
    return new SerializerJsonStringImpl(gsonProvider.get());
  }

  public static SerializerJsonStringImpl_Factory create(
      Provider<Gson> gsonProvider) {
    return new SerializerJsonStringImpl_Factory(gsonProvider);
  }

  public static SerializerJsonStringImpl newSerializerJsonStringImpl(
      Gson gson) {
    return new SerializerJsonStringImpl(gson);
  }
}
