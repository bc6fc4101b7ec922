/*
 * Declares the contract for turning a domain SocialComments page into the UI model of a comment
 * page.
 */
package com.eldelin.expressions.presentation.socials.transformers

import com.eldelin.expressions.domain.socials.models.SocialComments
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentPageUiModel

interface SocialCommentPageTransformer {

    fun transform(param: SocialComments): SocialCommentPageUiModel
}
