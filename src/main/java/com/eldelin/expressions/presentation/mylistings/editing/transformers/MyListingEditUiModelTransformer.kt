/*
 * Converts a whole listing into the flat list of rows the edit screen shows.
 */
package com.eldelin.expressions.presentation.mylistings.editing.transformers

import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditUiModel

interface MyListingEditUiModelTransformer {
    fun transform(listing: MyListing): MyListingEditUiModel
}
