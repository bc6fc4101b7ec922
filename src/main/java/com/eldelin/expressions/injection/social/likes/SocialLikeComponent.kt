/*
 * Builds the Dagger graph for SocialLikeFragment, with bindings from SocialLikeModule and other
 * dependencies taken from AppComponent.
 */
package com.eldelin.expressions.injection.social.likes

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment

import dagger.Component

/** Dagger component for [SocialLikeFragment] */
@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [SocialLikeModule::class]
)
/**
 * Scoped bindings live as long as this component instance, even though it serves a fragment.
 */
interface SocialLikeComponent {

    fun inject(target: SocialLikeFragment)
}
