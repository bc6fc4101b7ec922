/*
 * Builds the activity-scoped graph for the detail screen on top of the bindings AppComponent
 * exposes, then injects them into its activity.
 */
package com.eldelin.expressions.injection.details

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.presentation.details.ExpressionDetailActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [DetailModule::class])
internal interface DetailComponent {
    fun inject(target: ExpressionDetailActivity)
}
