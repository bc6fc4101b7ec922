/*
 * Per-activity component for the listing detail screen; it gets listing-wide bindings, including
 * the shared GetMyListingUsecase, from MyListingComponent.
 */
package com.eldelin.expressions.injection.mylistings.detail

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.mylistings.MyListingComponent
import com.eldelin.expressions.presentation.mylistings.detail.MyListingDetailActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [MyListingComponent::class], modules = [MyListingDetailModule::class])
interface MyListingDetailComponent {

    fun inject(target: MyListingDetailActivity)
}
