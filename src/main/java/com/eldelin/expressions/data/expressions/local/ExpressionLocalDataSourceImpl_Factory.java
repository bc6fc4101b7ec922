/*
 * Dagger factory that builds the local expression data source from an application service and a
 * Gson instance. The factory holds providers rather than values, so each get call asks both
 * providers again and constructs a new data source. Whether those providers return shared
 * instances depends on how they were bound.
 */
package com.eldelin.expressions.data.expressions.local;

import com.google.gson.Gson;
import com.eldelin.expressions.domain.ApplicationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpressionLocalDataSourceImpl_Factory implements Factory<ExpressionLocalDataSourceImpl> {
    private final Provider<ApplicationService> applicationServiceProvider;
    private final Provider<Gson> gsonProvider;

    public ExpressionLocalDataSourceImpl_Factory(Provider<ApplicationService> applicationServiceProvider, Provider<Gson> gsonProvider) {
        this.applicationServiceProvider = applicationServiceProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ExpressionLocalDataSourceImpl get() {
        return new ExpressionLocalDataSourceImpl(applicationServiceProvider.get(), gsonProvider.get());
    }

    public static ExpressionLocalDataSourceImpl_Factory create(Provider<ApplicationService> applicationServiceProvider, Provider<Gson> gsonProvider) {
        return new ExpressionLocalDataSourceImpl_Factory(applicationServiceProvider, gsonProvider);
    }

    /**
     * Static path for callers that already hold both dependencies, skipping the providers.
     */
    public static ExpressionLocalDataSourceImpl newExpressionLocalDataSourceImpl(ApplicationService applicationService, Gson gson) {
        return new ExpressionLocalDataSourceImpl(applicationService, gson);
    }
}
