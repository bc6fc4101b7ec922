/*
 * Binds MasterDataRepository to MasterDataRepositoryImpl, which is built through its @Inject
 * constructor and shared as a component-wide singleton.
 */
package com.eldelin.expressions.injection

import com.eldelin.expressions.data.masterdata.MasterDataRepositoryImpl
import com.eldelin.expressions.domain.masterdata.MasterDataRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class MasterDataModule {

    @Binds @Singleton
    abstract fun provideRepository(
            impl: MasterDataRepositoryImpl
    ): MasterDataRepository
}
