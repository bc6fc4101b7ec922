/*
 * Binds the listing detail screen's view model and transformer interfaces to their
 * implementations, with no provider bodies.
 */
package com.eldelin.expressions.injection.mylistings.detail

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.mylistings.detail.MyListingDetailViewModel
import com.eldelin.expressions.presentation.mylistings.detail.MyListingDetailViewModelImpl
import com.eldelin.expressions.presentation.mylistings.detail.transformers.MyListingDetailTransformer
import com.eldelin.expressions.presentation.mylistings.detail.transformers.MyListingDetailTransformerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class MyListingDetailModule {

    @ActivityScope
    @Binds
    abstract fun providesViewModel(impl: MyListingDetailViewModelImpl): MyListingDetailViewModel

    @ActivityScope
    @Binds
    abstract fun providesTransformer(impl: MyListingDetailTransformerImpl): MyListingDetailTransformer
}
