/*
 * Contract for the topic detail screen. It offers a live detail model for a topic id and like and
 * favorite toggles that answer with a rebuilt model. It also provides the data to share, the items
 * of a chosen phrase, and the pronunciation and voice controls for that phrase.
 */
package com.eldelin.expressions.presentation.details

import com.eldelin.expressions.presentation.core.MvvmViewModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.PhraseItemUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.PronunciationUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.VoiceOptionUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailInfoUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailPhraseUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailUiModel
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface DetailViewModel : MvvmViewModel {

    fun getDetail(id: Long): Flowable<DetailUiModel>

    /**
     * The returned model already reflects the new favorite state, so callers bind it directly.
     */
    fun toggleFavorite(uiModel: DetailInfoUiModel): Single<DetailUiModel>

    fun toggleLike(uiModel: DetailInfoUiModel): Single<DetailUiModel>

    fun getSharingUiModel(): SharingUiModel?

    fun getPhraseItems(uiModel: DetailPhraseUiModel): List<PhraseItemUiModel>

    fun pronounce(uiModel: PronunciationUiModel): Completable

    fun selectVoiceType(uiModel: VoiceOptionUiModel)
}
