/*
 * Declares the contract for turning one domain SocialPost into the UI model of a single comment
 * row.
 */
package com.eldelin.expressions.presentation.socials.transformers

import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentUiModel

interface SocialCommentTransformer {

    fun transform(post: SocialPost): SocialCommentUiModel
}
