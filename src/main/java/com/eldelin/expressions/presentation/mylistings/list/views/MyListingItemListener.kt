/*
 * Callbacks a listing row reports to: a tap on the row itself, an edit request and a delete
 * request, each with the row's model and adapter position.
 */
package com.eldelin.expressions.presentation.mylistings.list.views

import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListUiModel

interface MyListingItemListener {

    fun onItemClicked(uiModel: MyListingListUiModel, position: Int)

    fun onEditClicked(uiModel: MyListingListUiModel, position: Int)

    fun onDeleteClicked(uiModel: MyListingListUiModel, position: Int)
}
