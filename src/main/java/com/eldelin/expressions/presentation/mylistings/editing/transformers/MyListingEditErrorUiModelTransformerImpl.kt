/*
 * Turns an InvalidListingException into per-field error messages by testing bits of its errors
 * value. Each matching field is marked in place by setting errorMessage on the InputUiModel it
 * already holds. The result pairs a copy of the list with an optional page-level message.
 */
package com.eldelin.expressions.presentation.mylistings.editing.transformers

import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.mylistings.exceptions.InvalidListingException
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditErrorUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditTopicUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditUiModel

class MyListingEditErrorUiModelTransformerImpl(private val localizationUsecase: LocalizationUsecase) : MyListingEditErrorUiModelTransformer {

    override fun transform(param: MyListingEditErrorUiModelTransformer.Parameter): MyListingEditErrorUiModel {
        val exception = param.exception
        val data = param.uiModels
        // flag 2: topic name missing
        if ((exception.errors and InvalidListingException.ERROR_TOPIC_EMPTY) != 0) {
            // Only the first topic item is marked, and nothing happens if the list has none.
            val topicModel = data.filterIsInstance(MyListingEditTopicUiModel::class.java).firstOrNull()
            topicModel?.title?.errorMessage = localizationUsecase.localize("Please enter topic name")
        }

        // flag 4: some phrases are invalid; keys are offsets from the first phrase item
        if ((exception.errors and InvalidListingException.ERROR_PHRASE_EMPTY) != 0) {
            // With the list MyListingEditUiModelTransformerImpl builds (topic 0, header 1, phrases
            // from 2), key 1 targets index 3. Only the keys are read; the map's values are not
            // used.
            val firstPhraseIndex = data.indexOfFirst { it is MyListingEditPhraseUiModel }
            if (firstPhraseIndex >= 0) {
                for (phraseError in exception.phraseErrors.entries) {
                    // The safe cast yields null when the offset lands on a non-phrase item, such
                    // as the add-phrase row, so that entry is skipped.
                    val phrase = data[firstPhraseIndex + phraseError.key] as? MyListingEditPhraseUiModel
                    phrase?.title?.errorMessage = localizationUsecase.localize("Phrase could not be empty")
                }
            }
        }

        // flag 1: saving failed
        val errorMessage = if ((exception.errors and InvalidListingException.ERROR_ID_EMPTY) != 0) {
            "Error! Could not save listing! Please try again later."
        } else {
            null
        }

        // The list is a new instance, but its items are the same objects marked above.
        return MyListingEditErrorUiModel(ArrayList(data), errorMessage)
    }
}
