/*
 * Binds the detail screen's view model and transformer interfaces to their implementations, with
 * one instance of each per detail component.
 */
package com.eldelin.expressions.injection.details

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.details.DetailViewModel
import com.eldelin.expressions.presentation.details.DetailViewModelImpl
import com.eldelin.expressions.presentation.details.phrase.transformers.PhraseDetailTransformer
import com.eldelin.expressions.presentation.details.phrase.transformers.PhraseDetailTransformerImpl
import com.eldelin.expressions.presentation.details.transformers.DetailTransformer
import com.eldelin.expressions.presentation.details.transformers.DetailTransformerImpl

import dagger.Binds
import dagger.Module

@Module
internal abstract class DetailModule {

    @Binds
    @ActivityScope
    abstract fun provideDetailTransformer(impl: DetailTransformerImpl): DetailTransformer

    @Binds
    @ActivityScope
    abstract fun providePhraseDetailTransformer(impl: PhraseDetailTransformerImpl): PhraseDetailTransformer

    @Binds
    @ActivityScope
    abstract fun provideViewModel(impl: DetailViewModelImpl): DetailViewModel
}
