/*
 * Row model for the listing's topic, placed as the first row.
 */
package com.eldelin.expressions.presentation.mylistings.detail.uimodels

data class MyListingDetailTopicUiModel(
  val title: String,
  val description: String
) : MyListingDetailUiModel.ItemUiModel
