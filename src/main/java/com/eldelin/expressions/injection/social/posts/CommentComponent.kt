/*
 * Builds the activity-scoped Dagger graph for SocialActivity, with CommentModule binding its view
 * model and comment transformers and AppComponent supplying the rest.
 */
package com.eldelin.expressions.injection.social.posts

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity

import dagger.Component

/** Dagger component for [SocialActivity] */
@ActivityScope
@Component(
    modules = [CommentModule::class],
    dependencies = [AppComponent::class]
)
interface CommentComponent {

    /**
     * Sets SocialActivity's injected fields once the component is built.
     */
    fun inject(target: SocialActivity)
}
