/*
 * Binds the localization data access and the string serializer to implementations that Dagger
 * builds through their @Inject constructors, each cached once per component.
 */
package com.eldelin.expressions.injection

import com.eldelin.expressions.data.core.local.ISerializer
import com.eldelin.expressions.data.localization.LocalizationRepositoryImpl
import com.eldelin.expressions.data.localization.local.LocalizationLocalDataSource
import com.eldelin.expressions.data.localization.local.LocalizationLocalDataSourceImpl
import com.eldelin.expressions.domain.localization.LocalizationRepository
import com.eldelin.expressions.services.SerializerJsonStringImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class LocalizationModule {
    @Binds @Singleton
    abstract fun providesLocalDataSource(
            impl: LocalizationLocalDataSourceImpl
    ): LocalizationLocalDataSource

    @Binds @Singleton
    abstract fun providesRepository(
            impl: LocalizationRepositoryImpl
    ): LocalizationRepository

    /**
     * AppModule.providesStoreService consumes this serializer, so it also decides how preference
     * values are encoded.
     */
    @Binds @Singleton
    abstract fun providesSerializer(
            impl: SerializerJsonStringImpl
    ): ISerializer<String>
}
