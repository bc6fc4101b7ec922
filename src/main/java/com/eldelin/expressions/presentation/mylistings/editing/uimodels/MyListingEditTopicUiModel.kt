/*
 * Topic item holding its title and description inputs, one of the edit items.
 */
package com.eldelin.expressions.presentation.mylistings.editing.uimodels

import com.eldelin.expressions.presentation.mylistings.editing.inputview.InputUiModel

data class MyListingEditTopicUiModel(
    val title: InputUiModel,
    val description: InputUiModel
) : MyListingEditUiModel.EditItemUiModel
