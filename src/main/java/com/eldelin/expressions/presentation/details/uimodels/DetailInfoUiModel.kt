/*
 * Holds a topic's title, intro, favorite and like flags, and optional preformatted like and reply
 * count labels.
 */
package com.eldelin.expressions.presentation.details.uimodels

data class DetailInfoUiModel(
    val id: Long,

    val socialId: Long,

    val title: String,

    val intro: String,

    val isFavorite: Boolean,

    val isLike: Boolean,

    val likeCountTitle: String?,

    val replyCountTitle: String?
)
