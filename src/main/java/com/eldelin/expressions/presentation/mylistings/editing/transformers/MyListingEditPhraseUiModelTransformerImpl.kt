/*
 * Builds one editable phrase row from a domain phrase, keeping its id so the row can be matched
 * back to it.
 */
package com.eldelin.expressions.presentation.mylistings.editing.transformers

import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.presentation.mylistings.editing.inputview.InputUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseUiModel

class MyListingEditPhraseUiModelTransformerImpl(private val localizationUsecase: LocalizationUsecase) : MyListingEditPhraseUiModelTransformer {

    override fun transform(phrase: MyListing.Phrase): MyListingEditPhraseUiModel {
        // Both inputs have no validator and no maxLength, so no counter is shown. Their
        // errorMessage changes only when something outside sets it, such as the error transformer.
        return MyListingEditPhraseUiModel(
                phrase.id,
                InputUiModel(localizationUsecase.localize("mylistings.edit.addPhraseTitle"), originalValue = phrase.sentence),
                InputUiModel(localizationUsecase.localize("mylistings.edit.addPhraseDescription"), originalValue = phrase.explanation),
                localizationUsecase.localize("general.remove"),
                localizationUsecase.localize("mylistings.edit.phrase.title")
        )
    }
}
