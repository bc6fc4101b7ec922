/*
 * Contract for the topic list screen. It provides a state stream for the cards and a stream that
 * signals when the like and reply counts should be fetched again. Toggles and refresh are
 * Completables, and search and sort are plain inputs that return nothing.
 */
package com.eldelin.expressions.presentation.expressions

import com.eldelin.expressions.presentation.core.MvvmViewModel
import com.eldelin.expressions.presentation.expressions.uimodels.ExpressionState
import com.eldelin.expressions.presentation.expressions.uimodels.SortUiModel
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel

import io.reactivex.Completable
import io.reactivex.Flowable

interface ExpressionViewModel : MvvmViewModel {

    val actionBarTitle: String

    val searchBoxPlaceHolder: String

    fun getStates(): Flowable<ExpressionState>

    fun registerStatisticsChange(): Flowable<Long>

    fun toggleFavorite(uiModel: TopicCardUiModel): Completable

    fun toggleLike(uiModel: TopicCardUiModel): Completable

    fun search(searchText: String?)

    fun sort(sortBy: String?)

    fun refresh(): Completable

    fun getSort(): SortUiModel
}
