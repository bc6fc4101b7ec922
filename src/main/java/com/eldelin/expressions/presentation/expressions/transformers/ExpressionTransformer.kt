/*
 * Declares the conversions this presentation layer needs: domain topics, sort options and errors
 * become UI models, and localized strings are supplied for the search box and action bar. One call
 * to transform turns a topic list and its statistics into a single ExpressionState.
 */
package com.eldelin.expressions.presentation.expressions.transformers

import com.eldelin.expressions.domain.expressions.models.Topic
import com.eldelin.expressions.domain.masterdata.models.Option
import com.eldelin.expressions.domain.socials.models.SocialStatistic
import com.eldelin.expressions.presentation.expressions.uimodels.EmptyState
import com.eldelin.expressions.presentation.expressions.uimodels.ExpressionState
import com.eldelin.expressions.presentation.expressions.uimodels.SortUiModel
import com.eldelin.expressions.presentation.shared.ads.AdMobUiModel
import com.eldelin.expressions.presentation.shared.exceptions.uimodels.ExceptionUiModel
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel

interface ExpressionTransformer {

    /**
     * Builds the whole screen state from one topic list. The implementation shown returns an empty
     * state when the list has no topics.
     */
    fun transform(
        topics:List<Topic>,
        statistics:Map<Long, SocialStatistic>
    ):ExpressionState

    fun transformTopic(topic: Topic): TopicCardUiModel

    fun transformEmptyUiModel(): EmptyState

    fun transformAdmob(): AdMobUiModel

    fun transformSort(currentSort: String?, options: List<Option>): SortUiModel

    fun transformError(throwable: Throwable): ExceptionUiModel

    fun getSearchBoxPlaceholder():String

    fun getActionBarTitle():String
}
