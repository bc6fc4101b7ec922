/*
 * Binds the favorites data-source and repository interfaces to their concrete classes, which
 * Dagger builds through their @Inject constructors. Each @Binds method only aliases an
 * implementation. The @Singleton scope makes each binding one cached instance per AppComponent.
 */
package com.eldelin.expressions.injection

import com.eldelin.expressions.data.favorites.FavoriteRepositoryImpl
import com.eldelin.expressions.data.favorites.firebase.FavoriteFirebaseDataSource
import com.eldelin.expressions.data.favorites.firebase.FavoriteFirebaseDataSourceImpl
import com.eldelin.expressions.data.favorites.local.FavoriteLocalDataSource
import com.eldelin.expressions.data.favorites.local.FavoriteLocalDataSourceImpl
import com.eldelin.expressions.data.favorites.remote.FavoriteRemoteDataSource
import com.eldelin.expressions.data.favorites.remote.FavoriteRemoteDataSourceImpl
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class AppFavoriteModule {

    @Binds @Singleton
    abstract fun providesFavoriteFirebaseDataSource(
            impl: FavoriteFirebaseDataSourceImpl
    ): FavoriteFirebaseDataSource

    @Binds @Singleton
    abstract fun providesFavoriteLocalDataSource(
            impl: FavoriteLocalDataSourceImpl
    ): FavoriteLocalDataSource

    @Binds @Singleton
    abstract fun providesFavoriteRemoteDataSource(
            impl: FavoriteRemoteDataSourceImpl
    ): FavoriteRemoteDataSource

    /**
     * AppModule.providesApplicationManager passes this FavoriteRepository instance to both
     * FavoriteUserUsecase and GetFavoriteUsecase.
     */
    @Binds @Singleton
    abstract fun providesFavoriteRepository(
            impl: FavoriteRepositoryImpl
    ): FavoriteRepository
}
