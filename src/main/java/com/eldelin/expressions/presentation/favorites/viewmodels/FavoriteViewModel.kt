/*
 * Sets out what the favorites screen needs: streams of whole topic card lists, fixed localized
 * texts, and like and removal actions on a single card. List results always carry the full list
 * rather than per-item changes.
 */
package com.eldelin.expressions.presentation.favorites.viewmodels

import com.eldelin.expressions.presentation.core.MvvmViewModel
import com.eldelin.expressions.presentation.favorites.uimodels.FavoriteEmptyUiModel
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface FavoriteViewModel : MvvmViewModel {

    fun onFavoritesChanged(): Flowable<List<TopicCardUiModel>>

    /**
     * Being a Single, this yields at most one list per subscription.
     */
    fun syncFavorites(): Single<List<TopicCardUiModel>>

    fun getFavorites(): Flowable<List<TopicCardUiModel>>

    fun getEmptyUiModel(): FavoriteEmptyUiModel

    fun getActionBarTitle(): String

    fun toggleLike(uiModel: TopicCardUiModel): Single<TopicCardUiModel>

    fun removeFavorite(uiModel: TopicCardUiModel): Completable

}
