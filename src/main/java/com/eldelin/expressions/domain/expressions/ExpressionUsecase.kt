/*
 * Chooses one repository query per call, deferred until subscription, and offers a blocking
 * single-topic lookup built on top of it.
 */
package com.eldelin.expressions.domain.expressions

import com.eldelin.expressions.domain.expressions.models.SearchParameter
import com.eldelin.expressions.domain.expressions.models.Topic

import io.reactivex.Single

import javax.inject.Inject

class ExpressionUsecase @Inject constructor(
    private val repository: ExpressionRepository
) {
    operator fun get(id: Long): Topic? {
        // Blocks until the query finishes; any error becomes an empty list, which yields null. An
        // id of 0 falls through to getAll, so the first topic overall is returned.
        return findTopics(id).onErrorReturnItem(arrayListOf()).blockingGet().firstOrNull()
    }

    fun findTopics(
        id: Long = 0L,
        searchText: String? = null
    ): Single<List<Topic>> {
        return Single.defer {
            when {
                // Only positive ids use the Maybe lookup, and an empty Maybe becomes an empty list
                // rather than an error.
                id > 0L -> repository.get(id).map(::toList).toSingle(emptyList())
                !searchText.isNullOrBlank() -> repository.get(SearchParameter(searchText))
                else -> repository.getAll()
            }
        }
    }

    fun getAll(): Single<List<Topic>> {
        return repository.getAll()
    }

    private fun toList(item: Topic): List<Topic> = listOf(item)
}
