package com.eldelin.expressions.injection.social.likes

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.socials.likes.SocialLikeViewModel
import com.eldelin.expressions.presentation.socials.likes.SocialLikeViewModelImpl
import com.eldelin.expressions.presentation.socials.likes.transformers.SocialLikeTransformer
import com.eldelin.expressions.presentation.socials.likes.transformers.SocialLikeTransformerImpl

import dagger.Binds
import dagger.Module

/** Dagger module used by [SocialLikeComponent] */
@Module
abstract class SocialLikeModule {

    /** Provide [SocialLikeViewModel] within the [SocialLikeFragment]. */
    @Binds
    @ActivityScope
    abstract fun providesViewModel(
        impl: SocialLikeViewModelImpl
    ): SocialLikeViewModel

    /** Provide [SocialLikeTransformer] within the [SocialLikeFragment]. */
    @Binds
    @ActivityScope
    abstract fun providesTransformer(
        impl: SocialLikeTransformerImpl
    ): SocialLikeTransformer
}
