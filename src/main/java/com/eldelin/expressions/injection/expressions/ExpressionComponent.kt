/*
 * Builds the activity-scoped graph for the expressions screen from ExpressionModule plus
 * AppComponent's exposed bindings, then injects ExpressionActivity's fields.
 */
package com.eldelin.expressions.injection.expressions

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.presentation.expressions.ExpressionActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ExpressionModule::class])
internal interface ExpressionComponent {
    fun inject(target: ExpressionActivity)
}
