/*
 * Maps one domain phrase to the editable row model that shows its sentence and explanation.
 */
package com.eldelin.expressions.presentation.mylistings.editing.transformers

import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseUiModel

interface MyListingEditPhraseUiModelTransformer {
    fun transform(phrase: MyListing.Phrase): MyListingEditPhraseUiModel
}
