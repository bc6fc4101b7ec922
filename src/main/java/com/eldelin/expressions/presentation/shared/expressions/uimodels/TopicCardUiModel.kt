/*
 * Holds one topic card's display state next to the source Topic it came from.
 */
package com.eldelin.expressions.presentation.shared.expressions.uimodels

import com.eldelin.expressions.domain.expressions.models.Topic
import java.util.Date

/**
 * Only isFavorite is mutable, and equality also compares lastModified and model.
 */
data class TopicCardUiModel(
    val id: Long,
    val socialId: Long,
    val title: String,
    val intro: String,
    val isLike: Boolean,
    var isFavorite: Boolean,
    val likeCount: Long,
    val likeCountTitle: String?,
    val replyCountTitle: String?,
    val replyCount: Long,
    val lastModified: Date,

    val model: Topic,
)
