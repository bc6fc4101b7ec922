/*
 * Scoped component for listing screens; extending AppComponent re-exposes app bindings, alongside
 * GetMyListingUsecase, to components depending on it.
 */
package com.eldelin.expressions.injection.mylistings

import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase
import com.eldelin.expressions.injection.AppComponent

import dagger.Component

@MyListingScope
@Component(dependencies = [AppComponent::class], modules = [MyListingModule::class])
interface MyListingComponent : AppComponent {

    fun getMyListingUsecase(): GetMyListingUsecase
}
