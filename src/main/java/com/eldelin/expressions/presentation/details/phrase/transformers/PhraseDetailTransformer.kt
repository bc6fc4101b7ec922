/*
 * Contract for turning one Phrase into the ordered row models that a phrase detail list displays.
 */
package com.eldelin.expressions.presentation.details.phrase.transformers

import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.presentation.details.phrase.uimodels.PhraseItemUiModel

interface PhraseDetailTransformer {

    fun transform(param: Phrase): List<PhraseItemUiModel>
}
