/*
 * Loads the likes of one post page by page and publishes them to the view through a subject
 * exposed as a Flowable that keeps only the latest model. initialize stores the post id and
 * requests the first page. Each fetchNextPage call asks for PAGE_SIZE items starting at the number
 * of likes already held, appends them, and re-emits the whole accumulated list. A new request
 * starts only when no earlier one is pending. A NoSuchElementException marks the end, and fetching
 * is then paused until the refresh interval has passed; onCleared disposes any request still
 * pending.
 */
package com.eldelin.expressions.presentation.socials.likes

import com.eldelin.expressions.domain.socials.likes.GetLikesUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.core.utils.safetyDispose
import com.eldelin.expressions.presentation.socials.likes.transformers.SocialLikeTransformer
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel.DataItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SocialLikeViewModelImpl
@Inject constructor(
    private val getLikesUsecase: GetLikesUsecase,
    private val transformer: SocialLikeTransformer
) : MvvmViewModelImpl(), SocialLikeViewModel {

    companion object {
        private const val PAGE_SIZE = 50
    }

    // A BehaviorSubject hands the latest model to each new subscriber, so a view that subscribes
    // again sees the loaded likes at once.
    private val dataSubject = BehaviorSubject.create<SocialLikeUiModel>()
    private var postId = 0L

    // The size of this list is the offset of the next request, e.g. after two full pages it holds
    // 100, so the third call asks for offset 100 and 50 items.
    private var likes = emptyList<DataItem.LikeItem>()
    private var fetchingDisposable: Disposable? = null;

    private val refreshInterval = TimeUnit.MINUTES.toMillis(1L)
    private var lastRefresh = 0L
    private var hasMore = true

    override fun initialize(postId: Long) {
        this.postId = postId
        fetchNextPage()
    }

    override fun getLikes(): Flowable<SocialLikeUiModel> {
        return dataSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun fetchNextPage() {
        // The first check passes for a null disposable as well as a disposed one, so the very
        // first call fetches and a call made while a request is pending does nothing.
        if ((fetchingDisposable?.isDisposed != false) && hasMore()) {
            // Stamped when each request starts, so after the end is reached the one-minute wait
            // counts from the request that found it.
            lastRefresh = System.currentTimeMillis()

            fetchingDisposable = getLikesUsecase
                .getLikes(postId, likes.size, PAGE_SIZE)
                .map(transformer::transformLikes)
                .map {
                    hasMore = true
                    // A copy is extended and reassigned, so the list passed to the previous
                    // emission is left unchanged.
                    likes = likes.toMutableList().apply { addAll(it) }
                    transformer.transform(postId, likes)
                }
                .subscribeOn(Schedulers.io())
                .subscribe(dataSubject::onNext, { error ->
                    if (error is NoSuchElementException) {
                        // From now on hasMore() gates retries by time alone.
                        hasMore = false
                    }

                    // The error item is emitted only while nothing has loaded, so a failing later
                    // page keeps the likes already shown; an empty first page is no error.
                    if (likes.isEmpty()) {
                        if (error is Exception && error !is NoSuchElementException) {
                            dataSubject.onNext(transformer.transformError(postId, error))
                        }
                    }
                })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The field is nulled after disposing so the disposable is not kept after the view model
        // is cleared.
        fetchingDisposable.safetyDispose()
        fetchingDisposable = null
    }

    // Once the end was reached, fetching is allowed again after the refresh interval
    private fun hasMore(): Boolean {
        // Example: the request that found the end started at 0 s; a call at 30 s is refused, while
        // a call at 61 s fetches again from the current offset.
        return hasMore || System.currentTimeMillis() - lastRefresh > refreshInterval
    }
}
