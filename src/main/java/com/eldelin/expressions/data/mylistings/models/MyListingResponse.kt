/*
 * Holds a listings response with creation and modification dates and a list of listings. The dates
 * default to null and the list to empty.
 */
package com.eldelin.expressions.data.mylistings.models

import com.eldelin.expressions.domain.mylistings.models.MyListing

import java.util.ArrayList
import java.util.Date

data class MyListingResponse(
        var dateCreated: Date? = null,
        var dateModified: Date? = null,
        var objects: List<MyListing> = ArrayList()
)
