/*
 * Flattens a listing into one list of edit rows, in this order: the topic row, a phrase header,
 * one row per phrase, then an add-phrase row. Only the topic title input gets a validator.
 */
package com.eldelin.expressions.presentation.mylistings.editing.transformers

import android.text.TextUtils
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.presentation.mylistings.editing.inputview.InputUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditAddPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseHeaderUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditTopicUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditUiModel

class MyListingEditUiModelTransformerImpl(private val phraseTransformer: MyListingEditPhraseUiModelTransformer,
                                          private val localizationUsecase: LocalizationUsecase) : MyListingEditUiModelTransformer {
    /**
     * Created once when the transformer is built and reused in every list, so their localized
     * labels are fixed at that time.
     */
    private val phraseHeaderUiModel = MyListingEditPhraseHeaderUiModel(localizationUsecase.localize("expressions.phrases"))
    private val addPhraseUiModel = MyListingEditAddPhraseUiModel(localizationUsecase.localize("mylistings.edit.addPhrase"))

    override fun transform(listing: MyListing): MyListingEditUiModel {
        val transformed = ArrayList<MyListingEditUiModel.EditItemUiModel>()
        // The phrases must stay contiguous after the header, because the error transformer finds
        // them by the first phrase index plus an offset. Three phrases give six rows: phrases at 2
        // to 4, add-phrase at 5.
        transformed.add(transform(listing.topic))
        transformed.add(phraseHeaderUiModel)
        transformed += listing.phrases.map { phraseTransformer.transform(it) }
        transformed += addPhraseUiModel
        return MyListingEditUiModel(transformed)
    }

    private fun transform(topic: MyListing.Topic): MyListingEditTopicUiModel {
        return MyListingEditTopicUiModel(
                InputUiModel(localizationUsecase.localize("mylistings.edit.addName"), originalValue = topic.topic) {
                    if (TextUtils.isEmpty(it)) {
                        return@InputUiModel localizationUsecase.localize("mylistings.edit.invalidTitle")
                    } else {
                        return@InputUiModel null
                    }
                },
                InputUiModel(localizationUsecase.localize("mylistings.edit.addDescription"), originalValue = topic.description)
        )
    }
}
