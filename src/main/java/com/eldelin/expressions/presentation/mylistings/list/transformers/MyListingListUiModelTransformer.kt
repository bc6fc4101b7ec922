/*
 * Maps one domain MyListing to the row UI model shown in the listings list.
 */
package com.eldelin.expressions.presentation.mylistings.list.transformers

import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListUiModel

interface MyListingListUiModelTransformer {

    fun transform(listing: MyListing): MyListingListUiModel
}
