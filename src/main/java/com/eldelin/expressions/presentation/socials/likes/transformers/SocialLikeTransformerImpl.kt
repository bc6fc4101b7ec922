/*
 * Maps each domain like to a like item, turning its creation date into a time-passed text through
 * the format service. It also wraps item lists or a single error item in a model tagged with the
 * post id. The view model first calls transformLikes on each page and then transform on the
 * accumulated list.
 */
package com.eldelin.expressions.presentation.socials.likes.transformers

import com.eldelin.expressions.domain.exceptions.ConnectionException
import com.eldelin.expressions.domain.services.DataFormatService
import com.eldelin.expressions.domain.socials.models.SocialLike
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel.DataItem
import javax.inject.Inject

class SocialLikeTransformerImpl
@Inject constructor(private val dataFormatService: DataFormatService) : SocialLikeTransformer {

    override fun transform(postId: Long, items: List<DataItem.LikeItem>): SocialLikeUiModel {
        return SocialLikeUiModel(postId, items)
    }

    override fun transformLikes(items: List<SocialLike>): List<DataItem.LikeItem> {
        // Order is kept one to one, and an empty page gives an empty list.
        return items.map(::transformLike)
    }

    override fun transformError(postId: Long, error: Exception): SocialLikeUiModel {
        // Only a ConnectionException gets a message; any other exception yields an error item
        // whose message is null.
        val message = if (error is ConnectionException)
            "Could not connect to the Server!"
        else
            null

        // The error model holds exactly one item and no likes.
        return SocialLikeUiModel(postId, listOf(DataItem.ErrorItem(message)))
    }

    private fun transformLike(item: SocialLike): DataItem.LikeItem {
        return DataItem.LikeItem(
            item.userId, item.name, item.photoUrl,
            dataFormatService.formatTimePassed(item.dateCreated)
        )
    }
}
