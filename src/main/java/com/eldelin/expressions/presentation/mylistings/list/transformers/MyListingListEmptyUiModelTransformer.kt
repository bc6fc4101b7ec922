/*
 * Turns a nullable search filter into the empty-list UI model; the String overload wraps it in a
 * Parameter and delegates.
 */
package com.eldelin.expressions.presentation.mylistings.list.transformers

import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListEmptyUiModel

interface MyListingListEmptyUiModelTransformer {

    fun transform(filter: String?) = transform(Parameter(filter))

    fun transform(param: Parameter): MyListingListEmptyUiModel

    class Parameter(val filter: String?)
}
