/*
 * State holding the topic cards to list and the ad model that ad rows are built and bound from.
 */
package com.eldelin.expressions.presentation.expressions.uimodels

import com.eldelin.expressions.presentation.shared.ads.AdMobUiModel
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel

data class ResultsState(
  val topics: List<TopicCardUiModel>,
  val advertising: AdMobUiModel
) : ExpressionState()
