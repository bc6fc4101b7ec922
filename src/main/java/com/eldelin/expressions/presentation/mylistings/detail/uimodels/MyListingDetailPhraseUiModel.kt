/*
 * Row model for one phrase: its sentence and explanation text.
 */
package com.eldelin.expressions.presentation.mylistings.detail.uimodels

data class MyListingDetailPhraseUiModel(
  val title: String,
  val description: String
) : MyListingDetailUiModel.ItemUiModel
