/*
 * Bundles one page of comments, deleted-comment ids and an optional modification date.
 */
package com.eldelin.expressions.presentation.socials.posts.uimodels

import java.util.Date

data class SocialCommentPageUiModel(
    val comments: List<SocialCommentUiModel>,
    val deletedComments: List<SocialDeletedUiModel> = arrayListOf(),
    val dateModified: Date?
)
