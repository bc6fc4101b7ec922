/*
 * Makes the row transformer from the module alone: get calls providesUiTransformer through the
 * static proxy, which throws NullPointerException if the module returns null. Each get calls the
 * module again, so sharing one instance depends on the caller's wrapping, such as DoubleCheck.
 */
package com.eldelin.expressions.injection.mylistings.list;

import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListUiModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyListingListModule_ProvidesUiTransformerFactory implements Factory<MyListingListUiModelTransformer> {
  private final MyListingListModule module;

  public MyListingListModule_ProvidesUiTransformerFactory(MyListingListModule module) {  
    this.module = module;
  }

  @Override
  public MyListingListUiModelTransformer get() {  
    return proxyProvidesUiTransformer(module);
  }

  public static MyListingListModule_ProvidesUiTransformerFactory create(MyListingListModule module) {  
    return new MyListingListModule_ProvidesUiTransformerFactory(module);
  }

  public static MyListingListUiModelTransformer proxyProvidesUiTransformer(MyListingListModule instance) {  
    return Preconditions.checkNotNull(instance.providesUiTransformer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
