/*
 * Tells Dagger which concrete class to supply whenever a social-data interface or the API error
 * transformer is requested. Each binding is an abstract @Binds method, so no factory code is
 * written here. Dagger reuses whatever binding the implementation class already has, typically an
 * @Inject constructor.
 */
package com.eldelin.expressions.injection

import com.eldelin.expressions.data.core.transformers.ApiErrorTransformer
import com.eldelin.expressions.data.core.transformers.ApiErrorTransformerImpl
import com.eldelin.expressions.data.socials.SocialMetadataRepositoryFirebaseImpl
import com.eldelin.expressions.data.socials.SocialRepositoryImpl
import com.eldelin.expressions.data.socials.local.SocialLocalDataSource
import com.eldelin.expressions.data.socials.local.SocialLocalDataSourceImpl
import com.eldelin.expressions.data.socials.remote.SocialRemoteDataSource
import com.eldelin.expressions.data.socials.remote.SocialRemoteDataSourceImpl
import com.eldelin.expressions.domain.socials.SocialMetadataRepository
import com.eldelin.expressions.domain.socials.SocialRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class SocialDataModule {

    @Singleton
    @Binds
    abstract fun providesApiTransformer(impl: ApiErrorTransformerImpl): ApiErrorTransformer

    @Singleton
    @Binds
    abstract fun providesLocalDataSource(impl: SocialLocalDataSourceImpl): SocialLocalDataSource

    @Singleton
    @Binds
    abstract fun providesMetadataRepository(impl: SocialMetadataRepositoryFirebaseImpl): SocialMetadataRepository

    @Singleton
    @Binds
    abstract fun providesRemoteDataSource(impl: SocialRemoteDataSourceImpl): SocialRemoteDataSource

    @Singleton
    @Binds
    abstract fun providesRepository(impl: SocialRepositoryImpl): SocialRepository
}
