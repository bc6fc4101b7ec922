/*
 * Implements the detail view model by delegation: listings for a query come from the use case, and
 * each is mapped through the transformer. Share content is built from a detail model's underlying
 * model. Speech goes to the TTS service with the voice name from user settings.
 */
package com.eldelin.expressions.presentation.mylistings.detail

import android.content.Context
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase
import com.eldelin.expressions.domain.users.UserSettingUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel
import com.eldelin.expressions.presentation.mylistings.detail.transformers.MyListingDetailTransformer
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailUiModel
import com.eldelin.expressions.services.tts.TtsService
import io.reactivex.Single
import javax.inject.Inject

class MyListingDetailViewModelImpl @Inject constructor(
        private val ttsService: TtsService,
        private val userSettingUsecase: UserSettingUsecase,
        private val getMyListingUsecase: GetMyListingUsecase,
        private val transformer: MyListingDetailTransformer
) : MvvmViewModelImpl(), MyListingDetailViewModel {

    /**
     * The mapping runs inside the Single, so it happens on whatever scheduler the caller
     * subscribes on; an empty result maps to an empty list.
     */
    override fun load(queryString: String): Single<List<MyListingDetailUiModel>> {
        return getMyListingUsecase.get(queryString)
                .map { it.map { transformer.transform(it) } }

    }

    override fun getSharingUiModel(uiModel: MyListingDetailUiModel) : SharingUiModel? {
        return transformer.transformSharingUiModel(uiModel.model)
    }

    override fun startTts(context: Context) {
        ttsService.init(context)
    }

    override fun stopTts() {
        ttsService.release()
    }

    override fun speak(item: MyListingDetailPhraseUiModel) {
        // The voice name is read on each call, so a changed setting applies to the next phrase
        // without restarting TTS.
        ttsService.speak(item.title, userSettingUsecase.getTtsVoiceName())
    }
}
