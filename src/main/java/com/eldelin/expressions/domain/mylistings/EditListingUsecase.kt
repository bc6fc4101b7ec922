/*
 * Saves a listing in three steps. processListing first fills in ids and dates, merging with the
 * stored copy when one exists. verify then rejects invalid content, and only after that is the
 * result saved under the authorized user's id. Any verification failure ends the chain as an
 * error, so nothing is written.
 */
package com.eldelin.expressions.domain.mylistings

import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.mylistings.models.MyListing
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class EditListingUsecase @Inject constructor(
        private val repository: MyListingRepository,
        private val authorizationRepository: AuthorizationRepository) {

    fun createOrUpdate(listing: MyListing): Completable {
        return processListing(listing)
                .map(::verify)
                .flatMapCompletable { myListing ->
                    val authorizedUser = authorizationRepository.getAuthorizedUser()
                    repository.save(authorizedUser.id, myListing)
                }
    }

    internal fun processListing(listing: MyListing): Single<MyListing> {
        // Deferring makes the timestamp and the repository read happen at subscription time, so
        // each subscription gets a fresh `now`.
        return Single.defer {
            val now = Date()
            // Id 0 marks a new listing. It gets the current time in milliseconds as its id, and
            // both dates are set to that moment, so a `now.time` of 5000 yields id 5000.
            if (listing.id == 0L) {
                Single.just(MyListing(now.time, now, now, listing.topic, listing.phrases))
            } else {
                // A failing read is treated as an empty store, so the listing falls to the
                // not-found branch instead of failing the save.
                repository.getAll(authorizationRepository.getAuthorizedUser().id).onErrorReturnItem(emptyList())
                        .map { existingItems: List<MyListing> ->
                            val existingItem = existingItems.firstOrNull { it.id == listing.id }
                            // Keeps the stored dateCreated; only topic, phrases and dateModified
                            // change.
                            if (existingItem != null) existingItem.copy(dateModified = now, phrases = listing.phrases, topic = listing.topic)
                            else {
                                // A caller-supplied creation date is kept when the listing is
                                // missing from the store.
                                val dateCreated = listing.dateCreated ?: now
                                MyListing(listing.id, dateCreated, now, listing.topic, listing.phrases) // if not found just save as new item reset dateModified
                            }
                        }
            }
        }
    }
}
