/*
 * Declares how one saved listing becomes the detail screen's ordered rows and the plain-text
 * message used when sharing it.
 */
package com.eldelin.expressions.presentation.mylistings.detail.transformers

import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailUiModel

interface MyListingDetailTransformer {
  fun transform(listing: MyListing): MyListingDetailUiModel

  fun transformSharingUiModel(listing: MyListing): SharingUiModel
}
