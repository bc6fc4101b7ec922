/*
 * Builds the activity-scoped Dagger graph for MyListingListActivity from MyListingListModule, with
 * MyListingComponent supplying the bindings that module's providers need but do not create.
 */
package com.eldelin.expressions.injection.mylistings.list

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.mylistings.MyListingComponent
import com.eldelin.expressions.presentation.mylistings.list.MyListingListActivity

import dagger.Component

/** Dagger component for [MyListingListActivity] */
@ActivityScope
@Component(
    modules = [MyListingListModule::class],
    dependencies = [MyListingComponent::class]
)
interface MyListingListComponent {

    fun inject(target: MyListingListActivity)
}
