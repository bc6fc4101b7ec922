/*
 * Reactive source of Topic data. A lookup by id returns a Maybe that can complete empty, filtered
 * and full lists come back as Single, and a topic's phrases come back as a Maybe.
 */
package com.eldelin.expressions.domain.expressions

import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.domain.expressions.models.SearchParameter
import com.eldelin.expressions.domain.expressions.models.Topic

import io.reactivex.Maybe
import io.reactivex.Single

interface ExpressionRepository {
    fun get(id: Long): Maybe<Topic>
    fun get(filter: SearchParameter): Single<List<Topic>>
    fun getPhrases(topicId: Long): Maybe<List<Phrase>>
    fun getAll(): Single<List<Topic>>
}
