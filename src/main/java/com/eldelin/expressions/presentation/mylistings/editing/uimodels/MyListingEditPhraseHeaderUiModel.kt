/*
 * Phrase-header row holding only its label text, as an edit item.
 */
package com.eldelin.expressions.presentation.mylistings.editing.uimodels

data class MyListingEditPhraseHeaderUiModel(
    val label: String
) : MyListingEditUiModel.EditItemUiModel
