/*
 * Declares how topic data becomes detail-screen models. transform merges a topic with its social
 * statistic and favorite flag, and transformSharingUiModel builds shareable text from a topic.
 */
package com.eldelin.expressions.presentation.details.transformers

import com.eldelin.expressions.domain.expressions.models.Topic
import com.eldelin.expressions.domain.socials.models.SocialStatistic
import com.eldelin.expressions.presentation.details.uimodels.DetailUiModel
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel

interface DetailTransformer {
    fun transform(topic: Topic, statistic: SocialStatistic, isFavorite: Boolean): DetailUiModel

    fun transformSharingUiModel(topic: Topic): SharingUiModel
}
