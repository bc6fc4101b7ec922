/*
 * Answers topic and phrase queries by passing them to a local data source, and serves searches by
 * filtering the full topic list in memory. Lookups by id go straight through. A search loads every
 * topic and keeps those whose normalized title contains the normalized search text.
 */
package com.eldelin.expressions.data.expressions

import android.text.TextUtils
import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSource
import com.eldelin.expressions.domain.expressions.ExpressionRepository
import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.domain.expressions.models.SearchParameter
import com.eldelin.expressions.domain.expressions.models.Topic
import com.eldelin.expressions.domain.services.StrUtil
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Locale

internal class ExpressionRepositoryImpl(private val localDataSource: ExpressionLocalDataSource) : ExpressionRepository {

    override fun get(id: Long): Maybe<Topic> {
        return localDataSource.getTopic(id)
    }

    override fun getPhrases(topicId: Long): Maybe<List<Phrase>> {
        return localDataSource.getPhrases(topicId)
    }

    /**
     * The whole list is loaded on each call and filtered, so matches keep the source order.
     */
    override fun get(filter: SearchParameter): Single<List<Topic>> {
        return localDataSource.getAll().map { list ->
            list.filter { item -> isMatched(item, filter) }
        }
    }

    override fun getAll(): Single<List<Topic>> {
        return localDataSource.getAll()
    }

    // Compares title and search text without accents, spaces or case.
    private fun isMatched(item: Topic?, filter: SearchParameter?): Boolean {
        if (item == null || TextUtils.isEmpty(item.title))
            return false
        // A missing or empty search text matches every topic that has a title.
        if (filter == null || TextUtils.isEmpty(filter.searchText))
            return true
        val locale = Locale.getDefault()
        val title = StrUtil.removeAccent(item.title)
                ?.replace(" ", "")
                ?.toLowerCase(locale)
                ?: ""
        // The ?: "" fallback turns a null from removeAccent into an empty string, which contains
        // accepts against any title.
        val searchText = StrUtil.removeAccent(filter.searchText)
                ?.replace(" ", "")
                ?.toLowerCase(locale)
                ?: ""
        // For example, "Good Morning" and "d mor" reduce to "goodmorning" and "dmor", so the topic
        // matches.
        return title.contains(searchText)
    }
}
