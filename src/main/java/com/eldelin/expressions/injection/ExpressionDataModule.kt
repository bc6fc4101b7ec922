package com.eldelin.expressions.injection

import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSource
import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSourceImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * THis module tells Dagger how to provide instances of the types that define.
 */
@Module
abstract class ExpressionDataModule {
    /**
     * Binding the local data source as a singleton means every repository reads from one shared
     * instance.
     */
    @Binds @Singleton
    abstract fun provideService(
            impl: ExpressionLocalDataSourceImpl
    ): ExpressionLocalDataSource
}
