/*
 * Reads the authorized user's listings, narrowing them by exact id or by a normalized text search
 * and returning them sorted by ascending id. getOrCreate builds on the same lookup but returns an
 * unsaved empty listing when nothing matches. Change notifications are passed straight through
 * from the repository.
 */
package com.eldelin.expressions.domain.mylistings

import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.domain.services.StrUtil
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject

class GetMyListingUsecase @Inject constructor(
        private val repository: MyListingRepository,
        private val authorizationRepository: AuthorizationRepository) {
    companion object {
        /**
         * Lowercases with the default locale, passes the text through StrUtil.removeAccent, then
         * drops every character outside a-z and 0-9. Null becomes the empty string.
         */
        internal fun optimizeQuery(text: String?): String {
            return (text?.toLowerCase(Locale.getDefault())?.let { StrUtil.removeAccent(it) } ?: "")
                    .replace("[^a-z0-9]".toRegex(), "")
        }

        internal fun filter(id: Long, searchText: String?, items: List<MyListing>): List<MyListing> {
            // A positive id takes priority, and the search text is ignored.
            if (id > 0) {
                return items.filter { it.id == id }
            }
            val query = optimizeQuery(searchText)
            return if (query.isBlank()) items
            else items.filter { optimizeQuery(it.topic.topic).contains(query) }
        }
    }

    fun observeChanges(): Flowable<Int> = repository.onDataChanged()

    fun get(searchText: String? = null): Single<List<MyListing>> {
        return findListings(0, searchText)
    }

    /**
     * Ids of zero or less skip the repository entirely. With no match, the shell listing returned
     * keeps the requested id but is never stored.
     */
    fun getOrCreate(id: Long): Single<MyListing> {
        return Single.just(id)
                .flatMap {
                    if (it <= 0) Single.just<List<MyListing>>(ArrayList())
                    else findListings(it, null)
                }
                .map { itemList ->
                    itemList.firstOrNull() ?: MyListing(id = id).apply {
                        // just create a shell listing
                        phrases = ArrayList()
                        topic = MyListing.Topic(description = "")
                    }
                }
    }

    internal fun findListings(id: Long, searchText: String?): Single<List<MyListing>> {
        // The user is read once, when findListings is called.
        val authorizedUser = authorizationRepository.getAuthorizedUser()// use same user for the entire call
        return repository.getAll(authorizedUser.id)
                .map { items -> filter(id, searchText, items) }
                .map { items -> items.sortedBy { it.id } }
    }
}
