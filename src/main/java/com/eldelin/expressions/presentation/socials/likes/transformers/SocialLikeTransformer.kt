/*
 * Contract for turning domain likes into UI like items and for building the view model of one
 * post, either from accumulated like items or from an error.
 */
package com.eldelin.expressions.presentation.socials.likes.transformers

import com.eldelin.expressions.domain.socials.models.SocialLike
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel.DataItem

interface SocialLikeTransformer {

    fun transform(postId: Long, items: List<DataItem.LikeItem>): SocialLikeUiModel

    fun transformLikes(items: List<SocialLike>): List<DataItem.LikeItem>

    fun transformError(postId: Long, error: Exception): SocialLikeUiModel
}
