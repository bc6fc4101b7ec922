/*
 * Builds detail-screen and sharing models from a topic. transform combines an info header, one
 * numbered entry per phrase in topic order, and a fixed ad model into one DetailUiModel.
 * DataFormatService turns the like and reply counts into titles. transformSharingUiModel assembles
 * plain text from the title, the description and the numbered sentences, and adds a localized
 * chooser title.
 */
package com.eldelin.expressions.presentation.details.transformers

import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.domain.expressions.models.Topic
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.services.DataFormatService
import com.eldelin.expressions.domain.socials.models.SocialStatistic
import com.eldelin.expressions.presentation.details.uimodels.DetailInfoUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailPhraseUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailUiModel
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel
import com.eldelin.expressions.presentation.shared.ads.AdMobUiModel
import javax.inject.Inject

class DetailTransformerImpl @Inject constructor(
    private val dataFormatService: DataFormatService,
    private val localizationUsecase: LocalizationUsecase
) : DetailTransformer {

    override fun transform(topic: Topic, statistic: SocialStatistic, isFavorite: Boolean): DetailUiModel {
        val id = topic.id
        val detailInfo = transformDetailInfo(topic, statistic, isFavorite)
        // mapIndexed keeps phrase order, and each zero-based index becomes that entry's position.
        val phrases = topic.phrases.mapIndexed { index, phrase -> transformPhrase(index, phrase) }
        val admob = transformAdMob()

        return DetailUiModel(id, detailInfo, phrases, admob)
    }

    /**
     * isLike and both count titles come from the statistic, while the identifiers and texts come
     * from the topic.
     */
    fun transformDetailInfo(topic: Topic, statistic: SocialStatistic, isFavorite: Boolean): DetailInfoUiModel {
        return DetailInfoUiModel(
            id = topic.id,
            socialId = topic.socialId,
            title = topic.title,
            intro = topic.description,
            isFavorite = isFavorite,
            isLike = statistic.isLiked,
            likeCountTitle = dataFormatService.formatLikeCount(statistic.like),
            replyCountTitle = dataFormatService.formatReplyCount(statistic.comment)
        )
    }

    /**
     * position stays zero-based while the displayed text is one-based, so index 0 gives position 0
     * and text "1. ". A null sentence becomes an empty string, but explanation passes through
     * unchanged.
     */
    fun transformPhrase(index: Int, phrase: Phrase): DetailPhraseUiModel {
        return DetailPhraseUiModel(
            id =  phrase.id,
            topicId = phrase.topicId,
            position = index,
            positionText = "%d. ".format(index + 1),
            phrase = phrase.sentence.orEmpty(),
            description = phrase.explanation
        )
    }

    /**
     * Takes no input, so every detail model gets the same ad id and the medium rectangle size.
     */
    private fun transformAdMob(): AdMobUiModel {
        return AdMobUiModel(
            "ca-app-pub-0000000000000000/0000000000",
            AdMobUiModel.Size.MEDIUM_RECTANGLE
        )
    }

    override fun transformSharingUiModel(topic: Topic): SharingUiModel {
        val title = topic.title
        // For example, title T, description D and phrases A and B give "T\n\nD\n\n\n1. A\n2. B".
        // Each numbered line is preceded by its own newline.
        val content = StringBuilder(title).run {
            append("\n\n")
            append(topic.description)
            append("\n\n")
            topic.phrases.forEachIndexed { index, phrase ->
                append("\n")
                append("${index + 1}. ${phrase.sentence}")
            }
            toString()
        }
        val mimeType = SharingUiModel.TYPE_PLAIN_TEXT
        // The chooser title is whatever LocalizationUsecase returns for the literal text passed
        // here.
        val chooser = localizationUsecase.localize("Share via")
        return SharingUiModel(title, content, mimeType, chooser)
    }
}
