package com.eldelin.expressions.injection.mylistings

import com.eldelin.expressions.injection.AppComponent

/**
 * Holds one MyListingComponent shared by the listing screens, counting how many callers hold it.
 */
object MyListingUtil {

    private var sComponent: MyListingComponent? = null
    private var sRefCount = 0

    /**
     * Every call must be paired with one releaseComponent call, or the component is never cleared.
     */
    fun getComponent(appComponent: AppComponent): MyListingComponent {
        ++MyListingUtil.sRefCount
        if (MyListingUtil.sComponent == null) {
            // A new component restarts the count at 1, discarding any count left from calls made
            // while it was null.
            MyListingUtil.sRefCount = 1
            MyListingUtil.sComponent = DaggerMyListingComponent.builder()
                .appComponent(appComponent)
                .build()
        }
        return MyListingUtil.sComponent!!
    }

    fun releaseComponent() {
        // Releasing with no component is a no-op, so extra releases do not push the count below
        // zero.
        if (MyListingUtil.sComponent != null) {
            --MyListingUtil.sRefCount
            // Only the last release drops the component; the next getComponent then builds a fresh
            // one, with new scoped instances.
            if (MyListingUtil.sRefCount == 0) {
                MyListingUtil.sComponent = null
            }
        }
    }
}
