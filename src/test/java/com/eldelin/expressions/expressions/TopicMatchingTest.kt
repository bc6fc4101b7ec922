/*
 * Checks the repository's title search against an in-memory local source of three plain topics.
 * find wraps the text in a SearchParameter, blocks on the result and keeps only the ids in result
 * order.
 */
package com.eldelin.expressions.expressions

import com.eldelin.expressions.data.expressions.ExpressionRepositoryImpl
import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSource
import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.domain.expressions.models.SearchParameter
import com.eldelin.expressions.domain.expressions.models.Topic
import io.reactivex.Maybe
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The matching rule of the search where the topics screen doesn't reach it: untitled topics, accents in the text. */
@RunWith(RobolectricTestRunner::class)
class TopicMatchingTest {
    /**
     * A minimal Topic with an empty description, no phrases and socialId equal to its id.
     */
    private class PlainTopic(override val id: Long, override val title: String) : Topic {
        override val description = ""
        override val phrases = emptyList<Phrase>()
        override val socialId = id
    }

    /**
     * Only getAll returns data, so every search result has to come from the full list.
     */
    private val repository = ExpressionRepositoryImpl(object : ExpressionLocalDataSource {
        override fun getTopic(id: Long) = Maybe.empty<Topic>()
        override fun getPhrases(topicId: Long) = Maybe.empty<List<Phrase>>()
        override fun getAll() = Single.just(listOf<Topic>(PlainTopic(1, "Buenos dias"), PlainTopic(2, ""), PlainTopic(3, "Weather")))
    })

    private fun find(text: String?) = repository.get(SearchParameter(text)).blockingGet().map { it.id }

    @Test
    fun untitledTopicsNeverMatchAndAccentsOfTheTextAreIgnored() {
        // Even with no text, topic 2 is left out because its title is empty.
        assertEquals(listOf(1L, 3L), find(null))
        // The leading space and the accent in " Días" still match "Buenos dias".
        assertEquals(listOf(1L), find(" Días"))
    }
}
