/*
 * Builds the phrase detail rows in this order: a header from the phrase, a pronunciation header
 * that combines a localized title, the current voice type and the master-data voice options, and
 * then one row per pronunciation sentence.
 */
package com.eldelin.expressions.presentation.details.phrase.transformers

import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase
import com.eldelin.expressions.domain.masterdata.models.Option
import com.eldelin.expressions.presentation.details.phrase.uimodels.HeaderUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.PhraseItemUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.PronunciationHeaderUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.PronunciationUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.VoiceOptionUiModel
import com.eldelin.expressions.services.pronunciation.PronunciationService

import javax.inject.Inject

class PhraseDetailTransformerImpl @Inject constructor(
        private val localizationUsecase: LocalizationUsecase,
        private val masterDataUsecase: MasterDataUsecase,
        private val pronunciationService: PronunciationService): PhraseDetailTransformer {

    override fun transform(param: Phrase): List<PhraseItemUiModel> {
        val items = mutableListOf<PhraseItemUiModel>()
        // The list order here is the display order, since the adapter reads this list by position.
        items.add(HeaderUiModel(param))
        val title = localizationUsecase.localize("Pronunciation")
        // The voice type is read once per call, so it stays fixed in the model until transform
        // runs again.
        val voiceType = pronunciationService.voiceType
        val voiceOptions = masterDataUsecase.getVoiceTypes().map { transformVoiceOption(it) }
        items.add(
            PronunciationHeaderUiModel(title, voiceType, voiceOptions)
        )
        // The index counts only sentences, not headers: two sentences give four items, and their
        // rows carry positions 0 and 1 while sitting at list indexes 2 and 3.
        param.pronunciations.forEachIndexed { index, sentence ->
            items.add(PronunciationUiModel(index, sentence))
        }
        return items
    }

    /**
     * Copies name, value and label field by field into the UI type.
     */
    private fun transformVoiceOption(option: Option): VoiceOptionUiModel {
        return VoiceOptionUiModel(
            name = option.name,
            value = option.value,
            label = option.label
        )
    }
}
