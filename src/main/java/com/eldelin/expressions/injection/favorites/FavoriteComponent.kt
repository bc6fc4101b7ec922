/*
 * Declares the activity-scoped graph for the favorites screen, combining FavoriteModule with
 * AppComponent's exposed bindings, and injects FavoriteActivity's fields.
 */
package com.eldelin.expressions.injection.favorites

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.presentation.favorites.FavoriteActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [FavoriteModule::class])
interface FavoriteComponent {
    fun inject(target: FavoriteActivity)
}
