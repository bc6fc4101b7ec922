/*
 * Row model for the localized heading shown above the phrase rows.
 */
package com.eldelin.expressions.presentation.mylistings.detail.uimodels

data class MyListingDetailPhraseHeaderUiModel(
  val title: String
) : MyListingDetailUiModel.ItemUiModel
