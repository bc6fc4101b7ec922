/*
 * Reads the current user's favorites in three ways. The first is a stream that reloads on every
 * auth state change and also relays repository change events. The second is a stored-then-fetched
 * sequence, and the third is a blocking membership test. isEquals compares id lists as multisets,
 * so a fetched result that matches the stored one is dropped.
 */
package com.eldelin.expressions.domain.expressions.favorites

import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData

import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

class GetFavoriteUsecase @Inject constructor(
    private val repository: FavoriteRepository,
    private val authorizationRepository: AuthorizationRepository
) {

    fun observeFavorites(): Flowable<FavoriteData> {
        // Each load error is turned into an empty result for that user only, so the outer stream
        // stays alive.
        return authorizationRepository.onAuthStateChanged().flatMap { authUser ->
            repository.getFavorites(authUser.id)
                .toFlowable()
                .onErrorResumeNext(Flowable.empty())
        }.mergeWith(repository.onFavoriteChange())
    }

    fun getAll(): Flowable<FavoriteData> {
        val user = authorizationRepository.getAuthorizedUser()
        return repository.getFavorites(user.id)
            .concatWith(repository.fetchFavorites(user.id))
            .distinctUntilChanged { previous, current -> isEquals(previous, current) }
    }

    fun isFavorite(id: Long): Boolean {
        return repository.getFavorites(authorizationRepository.getAuthorizedUser().id)
            .map { it.results.contains(id) }
            .onErrorResumeNext(Single.just(false))
            .blockingGet()
    }

    private fun isEquals(first: FavoriteData?, second: FavoriteData?): Boolean {
        // Null and an empty list count as the same, so two empty results are equal.
        if (isEmpty(first) && isEmpty(second)) return true
        if (isEmpty(first) || isEmpty(second)) return false
        if (first!!.results.size != second!!.results.size) return false
        // Sorting makes the comparison order-free: [3, 1] equals [1, 3], while [1, 1, 2] differs
        // from [1, 2, 2] at index 1.
        val sortedFirst = first.results.sorted()
        val sortedSecond = second.results.sorted()
        for (i in first.results.indices) {
            if (sortedFirst.getOrNull(i) != sortedSecond.getOrNull(i)) return false
        }
        return true
    }

    private fun isEmpty(obj: FavoriteData?): Boolean {
        return obj == null || obj.results.isEmpty()
    }
}
