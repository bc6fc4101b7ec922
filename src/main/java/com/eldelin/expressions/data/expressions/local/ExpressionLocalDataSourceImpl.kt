/*
 * Loads every topic from the bundled data.json resource once, synchronously in the constructor,
 * and serves all later queries from memory. The parsed list backs getAll, and a map indexed by id
 * backs single lookups. Both lateinit fields are set before the constructor returns, and a read or
 * parse error is rethrown out of construction.
 */
package com.eldelin.expressions.data.expressions.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.eldelin.expressions.data.expressions.local.models.StoredTopic
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.domain.expressions.models.Topic
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.InputStreamReader
import javax.inject.Inject

class ExpressionLocalDataSourceImpl @Inject constructor(private val applicationService: ApplicationService,
                                                                 private val gson: Gson) : ExpressionLocalDataSource {

    private lateinit var arrayTopics: List<Topic>
    private lateinit var topics: Map<Long, Topic>

    init {
        // This blocks the constructing thread until the file is read and parsed.
        if (!this.initialize().blockingGet())
            throw RuntimeException("Could not init data!")
    }

    private fun initialize(): Single<Boolean> {
        return Single.fromCallable {
            val inputStream = applicationService.loadResource("data.json")
            val reader = JsonReader(InputStreamReader(inputStream, "UTF-8"))
            val listType = object : TypeToken<List<StoredTopic>>() {}.type

            arrayTopics = gson.fromJson(reader, listType)
            val temp = hashMapOf<Long, Topic>()
            // If two topics share an id, the map keeps the later one.
            arrayTopics.forEach { temp[it.id] = it }
            topics = temp
            inputStream.close()
            return@fromCallable true
        }
    }

    override fun getTopic(id: Long): Maybe<Topic> {
        // Yields an empty Maybe rather than an error when no topic has this id.
        return Maybe.fromCallable { topics[id] }
    }

    override fun getPhrases(topicId: Long): Maybe<List<Phrase>> {
        // Also completes empty when the topic is unknown or its phrase list is null.
        return Maybe.fromCallable { topics[topicId]?.phrases }
    }

    override fun getAll(): Single<List<Topic>> {
        return Single.just(arrayTopics)
    }

}
