/*
 * Dagger component for the feedback screen, built on AppComponent's bindings plus FeedbackModule,
 * injecting a FeedbackActivity within one activity scope.
 */
package com.eldelin.expressions.injection.feedback

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.presentation.feedback.FeedbackActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [FeedbackModule::class])
interface FeedbackComponent {

    fun inject(target: FeedbackActivity)
}
