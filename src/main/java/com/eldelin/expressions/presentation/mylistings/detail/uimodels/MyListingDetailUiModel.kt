/*
 * Detail screen state: the listing id, its ordered rows, and the listing itself.
 */
package com.eldelin.expressions.presentation.mylistings.detail.uimodels

import com.eldelin.expressions.domain.mylistings.models.MyListing

data class MyListingDetailUiModel(
  val id: Long,
  val uiModels: List<ItemUiModel>,
  val model: MyListing
) {

  /**
   * Marker shared by all row types so they fit one list.
   */
  interface ItemUiModel
}
