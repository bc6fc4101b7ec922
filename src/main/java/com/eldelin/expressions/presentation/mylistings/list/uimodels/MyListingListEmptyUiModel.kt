/*
 * Empty-state row; the transformer leaves loginButtonTitle null for trusted users.
 */
package com.eldelin.expressions.presentation.mylistings.list.uimodels

data class MyListingListEmptyUiModel(
    val title: String,
    val message: String,
    val loginButtonTitle: String?) : ListItemUiModel
