/*
 * Turns favorite id lists from the favorites usecase into topic card lists, and runs like, unlike
 * and removal actions on single cards. Every list passes through the private transform, which
 * resolves ids to expressions. The three list methods send failures through the error transformer,
 * while toggleLike and removeFavorite pass errors on unchanged.
 */
package com.eldelin.expressions.presentation.favorites.viewmodels

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.expressions.ExpressionUsecase
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase
import com.eldelin.expressions.domain.expressions.favorites.RemoveFavoriteUsecase
import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.favorites.transformers.FavoriteTransformer
import com.eldelin.expressions.presentation.favorites.uimodels.FavoriteEmptyUiModel
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class FavoriteViewModelImpl(
    private val observeSocialUsecase: ObserveSocialUsecase,
    private val localizationUsecase: LocalizationUsecase,
    private val getFavoriteUsecase: GetFavoriteUsecase,
    private val removeFavoriteUsecase: RemoveFavoriteUsecase,
    private val addLikeUsecase: AddLikeUsecase,
    private val deleteLikeUsecase: DeleteLikeUsecase,
    private val authorizedUserUsecase: AuthorizedUserUsecase,
    private val expressionUsecase: ExpressionUsecase,
    private val topicUiModelTransformer: TopicCardUiModelTransformer,
    private val transformer: FavoriteTransformer,
    private val errorTransformer: ExceptionUiModelTransformer
) : MvvmViewModelImpl(), FavoriteViewModel {

    override fun onFavoritesChanged(): Flowable<List<TopicCardUiModel>> {
        // Re-reads the favorites on each authorized user emission, blocking the emitting thread
        // until the fetch ends and keeping its last value. A failed fetch yields
        // FavoriteData.EMPTY instead.
        val authorizedChanged =
            authorizedUserUsecase
                .observeAuthorizedUser()
                .map {
                    getFavoriteUsecase.getAll().onErrorResumeNext(Flowable.just(FavoriteData.EMPTY))
                            .blockingLast()
                }
        // Social changes also trigger a blocking re-read, but this path keeps only the first value
        // the fetch emits.
        val likesChanged =
            observeSocialUsecase
                .observe()
                .map {
                    getFavoriteUsecase.getAll().onErrorResumeNext(Flowable.just(FavoriteData.EMPTY))
                            .blockingFirst()
                }

        // Merge emits one list per trigger, from either source, in arrival order. Only errors from
        // the trigger streams or from transform reach the error transformer.
        return Flowable
            .merge(authorizedChanged, likesChanged)
            .map { transform(it) }
            .onErrorResumeNext { throwable: Throwable -> Flowable.error(errorTransformer.transform(throwable)) }
    }

    override fun syncFavorites(): Single<List<TopicCardUiModel>> {
        // Uses only the final emission of the fetch, so if it emits two lists the first is
        // discarded. A fetch that emits nothing fails, and that error is transformed too.
        return getFavoriteUsecase
            .getAll()
            .lastOrError()
            .map { transform(it) }
            .onErrorResumeNext { error: Throwable -> Single.error(errorTransformer.transform(error)) }
    }

    override fun getFavorites(): Flowable<List<TopicCardUiModel>> {
        // Unlike syncFavorites, each emission of the fetch becomes its own list.
        return getFavoriteUsecase
            .getAll()
            .map { transform(it) }
            .onErrorResumeNext { throwable: Throwable -> Flowable.error(errorTransformer.transform(throwable)) }
    }

    override fun getEmptyUiModel(): FavoriteEmptyUiModel = transformer.transform()

    override fun getActionBarTitle(): String = localizationUsecase.localize("menu.favorites")

    override fun toggleLike(uiModel: TopicCardUiModel): Single<TopicCardUiModel> {
        // A card that is already liked gets unliked, and otherwise liked, in both cases by its
        // social id.
        val likeTask = if (uiModel.isLike) {
            deleteLikeUsecase.unlike(uiModel.socialId)
        } else {
            addLikeUsecase.like(uiModel.socialId)
        }
        // The like result is ignored. The card is rebuilt from the freshly loaded expression, or
        // from its own model when the lookup returns null.
        return likeTask.map {
            topicUiModelTransformer.transform(expressionUsecase.get(uiModel.id) ?: uiModel.model)
        }
    }

    override fun removeFavorite(uiModel: TopicCardUiModel): Completable = removeFavoriteUsecase.removeFavorite(uiModel.id)

    /**
     * Keeps the order of ids but drops any with no expression, so three ids with one unknown give
     * two cards.
     */
    private fun transform(favoriteData: FavoriteData): List<TopicCardUiModel> {
        val topics = favoriteData.results
            .mapNotNull { expressionUsecase.get(it) }
        return topics.map { topicUiModelTransformer.transform(it) }
    }

}
