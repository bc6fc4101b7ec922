/*
 * Declares the reactive reads a local store of topics offers: one topic by id, one topic's
 * phrases, or every topic.
 */
package com.eldelin.expressions.data.expressions.local

import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.domain.expressions.models.Topic
import io.reactivex.Maybe
import io.reactivex.Single

interface ExpressionLocalDataSource {

    fun getTopic(id: Long): Maybe<Topic>

    fun getPhrases(topicId: Long): Maybe<List<Phrase>>

    fun getAll(): Single<List<Topic>>
}
