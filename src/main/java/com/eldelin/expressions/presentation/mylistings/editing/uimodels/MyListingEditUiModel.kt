/*
 * Wraps the list of edit items; EditItemUiModel is the marker type they share.
 */
package com.eldelin.expressions.presentation.mylistings.editing.uimodels

class MyListingEditUiModel(val uiModels: List<EditItemUiModel>) {

    interface EditItemUiModel
}
