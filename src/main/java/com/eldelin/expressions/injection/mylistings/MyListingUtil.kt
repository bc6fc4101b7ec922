/*
 * Shares one MyListingComponent through reference counting: each getComponent call adds a holder,
 * each releaseComponent removes one, and the component is dropped at zero, so calls must be
 * paired.
 */
package com.eldelin.expressions.injection.mylistings

import com.eldelin.expressions.injection.AppComponent

object MyListingUtil {

    private var sComponent: MyListingComponent? = null
    private var sRefCount = 0

    fun getComponent(appComponent: AppComponent): MyListingComponent {
        ++sRefCount
        if (sComponent == null) {
            // A newly built component always starts at one holder; the appComponent argument is
            // used only here.
            sRefCount = 1
            sComponent = DaggerMyListingComponent.builder()
                .appComponent(appComponent)
                .build()
        }
        return sComponent!!
    }

    fun releaseComponent() {
        if (sComponent != null) {
            --sRefCount
            if (sRefCount == 0) {
                sComponent = null
            }
        }
    }
}
