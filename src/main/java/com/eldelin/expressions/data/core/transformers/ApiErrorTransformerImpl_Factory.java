/*
 * Dagger factory for a class with no dependencies: create returns one shared factory instance, and
 * each call to get or newApiErrorTransformerImpl builds a new object.
 */
package com.eldelin.expressions.data.core.transformers;

import dagger.internal.Factory;

public final class ApiErrorTransformerImpl_Factory implements Factory<ApiErrorTransformerImpl> {
    private static final ApiErrorTransformerImpl_Factory INSTANCE = new ApiErrorTransformerImpl_Factory();

    @Override
    public ApiErrorTransformerImpl get() {
        return new ApiErrorTransformerImpl();
    }

    public static ApiErrorTransformerImpl_Factory create() {
        return INSTANCE;
    }

    public static ApiErrorTransformerImpl newApiErrorTransformerImpl() {
        return new ApiErrorTransformerImpl();
    }
}
