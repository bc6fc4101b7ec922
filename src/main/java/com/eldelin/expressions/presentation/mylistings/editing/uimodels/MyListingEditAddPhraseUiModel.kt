/*
 * Row item holding only a label text, placed among the edit items.
 */
package com.eldelin.expressions.presentation.mylistings.editing.uimodels

data class MyListingEditAddPhraseUiModel(
    val label: String
) : MyListingEditUiModel.EditItemUiModel
