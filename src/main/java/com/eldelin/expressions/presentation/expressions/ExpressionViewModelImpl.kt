/*
 * Keeps the topic list screen's state in a BehaviorSubject and rebuilds it when the search filter
 * changes or when a user, social or statistics signal fires. Filters pass through a debounced,
 * switching topic query, are combined with the latest statistics by the transformer, sorted by the
 * current sort key and pushed to statesSubject. A separate subscription copies each emitted state
 * into currentState, which notifyTopicChanged and the error fallback read. Like and favorite
 * toggles patch the matching card in place, and search and sort update currentFilter under a lock
 * before emitting it.
 */
package com.eldelin.expressions.presentation.expressions

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.expressions.ExpressionUsecase
import com.eldelin.expressions.domain.expressions.favorites.ToggleFavoriteUsecase
import com.eldelin.expressions.domain.expressions.models.SearchParameter
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.expressions.transformers.ExpressionTransformer
import com.eldelin.expressions.presentation.expressions.uimodels.ExpressionState
import com.eldelin.expressions.presentation.expressions.uimodels.InitState
import com.eldelin.expressions.presentation.expressions.uimodels.ResultsState
import com.eldelin.expressions.presentation.expressions.uimodels.SortUiModel
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ExpressionViewModelImpl @Inject constructor(
        private val expressionUsecase: ExpressionUsecase,
        private val observeSocialUsecase: ObserveSocialUsecase,
        private val getStatisticUsecase: GetStatisticUsecase,
        private val addLikeUsecase: AddLikeUsecase,
        private val deleteLikeUsecase: DeleteLikeUsecase,
        private val toggleFavoriteUsecase: ToggleFavoriteUsecase,
        private val authorizedUserUsecase: AuthorizedUserUsecase,
        private val masterDataUsecase: MasterDataUsecase,
        private val transformer: ExpressionTransformer
) : MvvmViewModelImpl(), ExpressionViewModel {

    override val actionBarTitle = transformer.getActionBarTitle()

    override val searchBoxPlaceHolder = transformer.getSearchBoxPlaceholder()

    /**
     * Written only by the init subscription, on a computation thread; starts as InitState so the
     * lazy subject below is seeded with it.
     */
    private var currentState: ExpressionState = InitState
    /**
     * First touched in init through getStates(), so new subscribers get InitState and then always
     * the latest state.
     */
    private val statesSubject: BehaviorSubject<ExpressionState> by lazy {
        BehaviorSubject.createDefault(currentState)
    }

    private var currentFilter: SearchParameter = SearchParameter()
    /**
     * Seeded with the default parameter, so one topic query runs at start, after the 100 ms
     * debounce, without any search call.
     */
    private val filters: BehaviorSubject<SearchParameter> by lazy {
        BehaviorSubject.createDefault(currentFilter)
    }

    init {
        addDisposable(
                getStates().subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .subscribe { state -> currentState = state }
        )

        // LATEST plus a 100 ms debounce means a burst of search or sort calls runs only one query,
        // for the last filter. switchMapMaybe drops a query still in flight once a newer filter
        // arrives, and a failed query leaves the shown state for the next filter to replace.
        val topics = filters.toFlowable(BackpressureStrategy.LATEST)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .switchMapMaybe { expressionUsecase.findTopics(searchText = it.searchText).toMaybe().onErrorComplete() }

        // Emits one statistics value at once through Flowable.just, which calls get() here at
        // construction, and another on each user or social change. The emitted timestamps are
        // discarded, because each is mapped to a fresh get(). The immediate value lets
        // combineLatest build the first state as soon as the first topic query returns.
        val trigger = authorizedUserUsecase.observeAuthorizedUser()
                .map { System.currentTimeMillis() }
                .mergeWith(observeSocialUsecase.observe())
                .map { getStatisticUsecase.get() }
                .mergeWith(Flowable.just(getStatisticUsecase.get()))

        // Sorting reads currentFilter when the state is built, so a sort call applies after its
        // own debounced query. onErrorReturn emits the current state once in place of an error,
        // and the chain then completes.
        addDisposable(
                Flowable.combineLatest(topics, trigger, transformer::transform)
                        .map { state -> (state as? ResultsState)?.copy(topics = sort(currentFilter.sortBy, state.topics)) ?: state }
                        .onErrorReturn { currentState }
                        .subscribe(statesSubject::onNext)
        )

    }

    /**
     * LATEST keeps only the newest state for a slow subscriber.
     */
    override fun getStates(): Flowable<ExpressionState> = statesSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Emits the same user and social signals that drive the statistics trigger, without reading
     * statistics.
     */
    override fun registerStatisticsChange(): Flowable<Long> {
        return authorizedUserUsecase.observeAuthorizedUser()
                .map { System.currentTimeMillis() }
                .mergeWith(observeSocialUsecase.observe())
    }

    /**
     * Toggles using the card's current flag, then reloads that card; any error is mapped by the
     * transformer.
     */
    override fun toggleFavorite(uiModel: TopicCardUiModel): Completable =
            toggleFavoriteUsecase.toggleFavorite(uiModel.id, uiModel.isFavorite)
                    .andThen(notifyTopicChanged(uiModel.id))
                    .onErrorResumeNext { e -> Completable.error(transformer.transformError(e)) }

    override fun toggleLike(uiModel: TopicCardUiModel): Completable {
        val likeOperation: Single<SocialPost> = if (uiModel.isLike)
            // isLike true unlikes and false likes. The returned SocialPost is used only to order
            // the card reload after it.
            deleteLikeUsecase.unlike(uiModel.socialId) else addLikeUsecase.like(uiModel.socialId)
        return likeOperation.flatMapCompletable { notifyTopicChanged(uiModel.id) }
                .onErrorResumeNext { e: Throwable -> Completable.error(transformer.transformError(e)) }
    }

    /**
     * Runs on subscribe. With ids [3, 7] shown, a reload of 7 replaces that card, while a reload
     * of 9 emits nothing, so a topic outside the current results is never added. The list is not
     * re-sorted after replacement.
     */
    private fun notifyTopicChanged(id: Long): Completable = Completable.fromAction {
        val topic = expressionUsecase.get(id)?.let(transformer::transformTopic)
        val curState = currentState
        if (topic != null && curState is ResultsState) {
            var listChanged = false
            val list = curState.topics.map {
                if (it.id == topic.id) {
                    listChanged = true
                    topic
                } else it
            }
            if (listChanged) statesSubject.onNext(curState.copy(topics = list))
        }
    }

    override fun search(searchText: String?) {
        // Copy and emit happen as one step, so a concurrent sort call cannot overwrite the new
        // search text with an older filter.
        synchronized(filters) {
            currentFilter = currentFilter.copy(searchText = searchText)
            filters.onNext(currentFilter)
        }
    }

    override fun sort(sortBy: String?) {
        synchronized(filters) {
            currentFilter = currentFilter.copy(sortBy = sortBy)
            filters.onNext(currentFilter)
        }
    }

    /**
     * Kotlin's sortedBy is stable, so equal keys keep their order. A null or unknown key falls
     * back to ascending socialId.
     */
    private fun sort(sortBy: String?, items: List<TopicCardUiModel>): List<TopicCardUiModel> =
            when (sortBy) {
                "name_asc" -> items.sortedBy { it.title.lowercase(Locale.getDefault()) }
                "name_desc" -> items.sortedByDescending { it.title.lowercase(Locale.getDefault()) }
                "like_desc" -> items.sortedByDescending { it.likeCount }
                "comment_desc" -> items.sortedByDescending { it.replyCount }
                else -> items.sortedBy { it.socialId }
            }

    /**
     * The sync result is discarded; the Completable only reports success or a transformed error.
     */
    override fun refresh(): Completable =
            getStatisticUsecase.sync().flatMapCompletable { Completable.fromAction {} }
                    .onErrorResumeNext { error: Throwable -> Completable.error(transformer.transformError(error)) }

    /**
     * A null sortBy falls back to the first option's value, which requires getSortOptions() to
     * return at least one entry.
     */
    override fun getSort(): SortUiModel = transformer.transformSort(currentFilter.sortBy
            ?: masterDataUsecase.getSortOptions()[0].value, masterDataUsecase.getSortOptions())

}
