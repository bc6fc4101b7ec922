/*
 * Bundles a topic's info model, its list of phrase models and an advertising model into one value
 * with its own id.
 */
package com.eldelin.expressions.presentation.details.uimodels

import com.eldelin.expressions.presentation.shared.ads.AdMobUiModel

data class DetailUiModel(

    val id: Long,

    val topicInfo: DetailInfoUiModel,

    val phrases: List<DetailPhraseUiModel>,

    val advertising: AdMobUiModel

)
