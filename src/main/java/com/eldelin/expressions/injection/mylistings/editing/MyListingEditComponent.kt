/*
 * Per-activity component for editing a listing, injecting MyListingEditActivity from
 * MyListingEditModule plus bindings exposed by MyListingComponent.
 */
package com.eldelin.expressions.injection.mylistings.editing

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.mylistings.MyListingComponent
import com.eldelin.expressions.presentation.mylistings.editing.MyListingEditActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [MyListingComponent::class], modules = [MyListingEditModule::class])
interface MyListingEditComponent {

    fun inject(target: MyListingEditActivity)
}
