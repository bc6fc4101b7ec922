/*
 * Builds a comment-page UI model from domain data. Each comment is handed to the injected
 * SocialCommentTransformer, each deleted id is wrapped in its own SocialDeletedUiModel, and the
 * modification date is copied unchanged.
 */
package com.eldelin.expressions.presentation.socials.transformers

import com.eldelin.expressions.domain.socials.models.SocialComments
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentPageUiModel
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialDeletedUiModel

import javax.inject.Inject

class SocialCommentPageTransformerImpl @Inject constructor(
    private val commentTransformer: SocialCommentTransformer
) :
    SocialCommentPageTransformer {

    /**
     * Both lists are mapped in their given order. An empty input list gives an empty output list.
     */
    override fun transform(param: SocialComments): SocialCommentPageUiModel {
        return SocialCommentPageUiModel(
            comments = param.comments.map { commentTransformer.transform(it) },
            deletedComments = param.deletedIds.map { SocialDeletedUiModel(it) },
            dateModified = param.dateModified
        )
    }
}
