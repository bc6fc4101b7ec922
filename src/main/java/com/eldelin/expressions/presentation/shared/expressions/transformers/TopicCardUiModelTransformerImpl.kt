/*
 * Builds a TopicCardUiModel by combining a Topic's own fields with its social statistic and
 * favorite state from two use cases, formatting the counts via DataFormatService.
 */
package com.eldelin.expressions.presentation.shared.expressions.transformers

import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase
import com.eldelin.expressions.domain.expressions.models.Topic
import com.eldelin.expressions.domain.services.DataFormatService
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel
import java.util.Date

class TopicCardUiModelTransformerImpl(
    private val favoriteUsecase: GetFavoriteUsecase,
    private val statisticUsecase: GetStatisticUsecase,
    private val dataFormatService: DataFormatService,
) : TopicCardUiModelTransformer {

    override fun transform(topic: Topic): TopicCardUiModel {
        // Fetched once by socialId and reused for the like flag, both counts and both titles, so
        // all of them come from the same statistic.
        val statistic = statisticUsecase.get(socialId = topic.socialId)
        // The favorite flag is looked up by topic.id, not socialId, and lastModified is the time
        // of this call, so two transforms of one topic give unequal models.
        return TopicCardUiModel(
            id = topic.id,
            socialId = topic.socialId,
            title = topic.title,
            intro = topic.description,
            isLike = statistic.isLiked,
            isFavorite = favoriteUsecase.isFavorite(topic.id),
            likeCount = statistic.like,
            likeCountTitle = dataFormatService.formatLikeCount(count = statistic.like),
            replyCount = statistic.comment,
            replyCountTitle = dataFormatService.formatReplyCount(
                count = statistic.comment
            ),
            lastModified = Date(),
            model = topic,
        )
    }
}
