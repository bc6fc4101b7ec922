package com.eldelin.expressions.injection.social.posts

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.socials.posts.viewmodels.SocialViewModel
import com.eldelin.expressions.presentation.socials.posts.viewmodels.SocialViewModelImpl
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentPageTransformer
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentPageTransformerImpl
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentTransformer
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentTransformerImpl

import dagger.Binds
import dagger.Module

/** Dagger module for [SocialActivity] */
@Module
abstract class CommentModule {

    /** Provides the data viewModel for the [SocialActivity]. */
    @Binds
    @ActivityScope
    abstract fun providesViewModel(
        impl: SocialViewModelImpl
    ): SocialViewModel

    /** Provides the ui transformer for the [SocialActivity]. */
    @Binds
    @ActivityScope
    abstract fun providesSocialCommentTransformer(
        impl: SocialCommentTransformerImpl
    ): SocialCommentTransformer

    /** Provide the ui page transformer for the [SocialActivity] */
    @Binds
    @ActivityScope
    abstract fun providesSocialCommentPageTransformer(
        impl: SocialCommentPageTransformerImpl
    ): SocialCommentPageTransformer
}
