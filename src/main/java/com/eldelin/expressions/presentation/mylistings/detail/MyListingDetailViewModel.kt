/*
 * Defines what the detail screen asks of its view model: an asynchronous load of detail models for
 * a query string, TTS start and stop, speaking one phrase, and building share content that may be
 * null.
 */
package com.eldelin.expressions.presentation.mylistings.detail

import android.content.Context
import com.eldelin.expressions.presentation.core.MvvmViewModel
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailUiModel
import io.reactivex.Single

interface MyListingDetailViewModel : MvvmViewModel {
    fun load(queryString: String): Single<List<MyListingDetailUiModel>>
    fun startTts(context: Context)
    fun stopTts()
    fun speak(item: MyListingDetailPhraseUiModel)
    fun getSharingUiModel(uiModel: MyListingDetailUiModel): SharingUiModel?
}
