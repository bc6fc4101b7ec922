/*
 * Defines how validation failures are written onto the edit item list. The two-argument default
 * wraps its inputs in a Parameter, so an implementation only has to handle the Parameter form.
 */
package com.eldelin.expressions.presentation.mylistings.editing.transformers

import com.eldelin.expressions.domain.mylistings.exceptions.InvalidListingException
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditErrorUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditUiModel

interface MyListingEditErrorUiModelTransformer {
    fun transform(param: Parameter): MyListingEditErrorUiModel

    fun transform(uiModels: List<MyListingEditUiModel.EditItemUiModel>, exception: InvalidListingException): MyListingEditErrorUiModel {
        return transform(Parameter(uiModels, exception))
    }

    /**
     * Bundles the current edit items with the exception whose flags and phrase errors are applied
     * to them.
     */
    class Parameter(val uiModels: List<MyListingEditUiModel.EditItemUiModel>,
                    val exception: InvalidListingException)
}
