/*
 * Builds UI models by handing topic cards to TopicCardUiModelTransformer, errors to
 * ExceptionUiModelTransformer, and every visible text to LocalizationUsecase keys. transform is
 * the main entry. It chooses between a results state, built from transformTopic and
 * transformAdmob, and the empty state from transformEmptyUiModel. Sort options are copied field by
 * field into SortOption, keeping their order. No state is kept between calls, so the methods can
 * be called in any order.
 */
package com.eldelin.expressions.presentation.expressions.transformers

import com.eldelin.expressions.domain.expressions.models.Topic
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.masterdata.models.Option
import com.eldelin.expressions.domain.socials.models.SocialStatistic
import com.eldelin.expressions.presentation.expressions.uimodels.EmptyState
import com.eldelin.expressions.presentation.expressions.uimodels.ExpressionState
import com.eldelin.expressions.presentation.expressions.uimodels.ResultsState
import com.eldelin.expressions.presentation.expressions.uimodels.SortOption
import com.eldelin.expressions.presentation.expressions.uimodels.SortUiModel
import com.eldelin.expressions.presentation.shared.ads.AdMobUiModel
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer
import com.eldelin.expressions.presentation.shared.exceptions.uimodels.ExceptionUiModel
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel

import javax.inject.Inject

class ExpressionTransformerImpl @Inject constructor(
    private val cardTransformer: TopicCardUiModelTransformer,
    private val errorTransformer: ExceptionUiModelTransformer,
    private val localizationUsecase: LocalizationUsecase
) : ExpressionTransformer {

    /**
     * Each call asks LocalizationUsecase again; nothing is cached here.
     */
    override fun getSearchBoxPlaceholder(): String = localizationUsecase.localize("search.key.placeholder")

    override fun getActionBarTitle(): String = localizationUsecase.localize("Expressions")

    override fun transform(topics: List<Topic>, statistics: Map<Long, SocialStatistic>): ExpressionState {
        // An empty list yields EmptyState. Any non-empty list, even one with a single topic,
        // yields ResultsState with one card per topic in input order and one ad model.
        return if(topics.isNotEmpty()) {
            ResultsState(
                topics = topics.map { transformTopic(topic = it) },
                advertising = transformAdmob()
            )
        } else {
            transformEmptyUiModel()
        }
    }

    override fun transformTopic(topic: Topic): TopicCardUiModel {
        return cardTransformer.transform(topic = topic)
    }

    override fun transformEmptyUiModel(): EmptyState {
        return EmptyState(
            title = localizationUsecase.localize("search.empty.title"),
            message = localizationUsecase.localize("search.empty.message"),
        )
    }

    override fun transformAdmob(): AdMobUiModel {
        // A new model is built on each call, using the large banner size.
        return AdMobUiModel(
            adUnitId = "YOUR_ADMOB_AD_UNIT_ID",
            size = AdMobUiModel.Size.LARGE_BANNER
        )
    }

    override fun transformSort(currentSort: String?, options: List<Option>): SortUiModel {
        // currentSort is passed through unchanged, including null. An empty options list gives an
        // empty list of sort options.
        return SortUiModel(
            currentSort = currentSort,
            options = options.map { transformSortOption(it) }
        )
    }

    override fun transformError(throwable: Throwable): ExceptionUiModel {
        // Errors are converted entirely by ExceptionUiModelTransformer; nothing is added here.
        return errorTransformer.transform(param = throwable)
    }

    /** PRIVATE */

    private fun transformSortOption(option: Option): SortOption {
        return SortOption(
            value = option.value,
            label = option.label
        )
    }
}
