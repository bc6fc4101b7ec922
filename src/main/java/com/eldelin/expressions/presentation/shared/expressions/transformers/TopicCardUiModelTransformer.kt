/*
 * Declares the mapping that turns a domain Topic into the card model the presentation layer shows.
 */
package com.eldelin.expressions.presentation.shared.expressions.transformers

import com.eldelin.expressions.domain.expressions.models.Topic
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel

interface TopicCardUiModelTransformer {
    fun transform(topic: Topic): TopicCardUiModel
}
