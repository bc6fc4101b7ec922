/*
 * Exception that carries the edit items to show, plus an optional toast message.
 */
package com.eldelin.expressions.presentation.mylistings.editing.uimodels

data class MyListingEditErrorUiModel(
    val uiModels: List<MyListingEditUiModel.EditItemUiModel>,
    val toastMessage: String? = null
) : Exception()
