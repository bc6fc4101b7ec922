/*
 * Stores each user's MyListingResponse through IDataStoreService under module MyListings and key
 * user[<id>], with a one-entry memory cache in front. load answers from the cache when it holds
 * the same user, otherwise reads from disk and caches the result.
 */
package com.eldelin.expressions.data.mylistings.local

import com.eldelin.expressions.data.core.local.IDataStoreService
import com.eldelin.expressions.data.mylistings.models.MyListingResponse

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import timber.log.Timber

/**
 * Handle MyListings data locally.
 */
class MyListingLocalDataSourceImpl constructor(private val mStoreService: IDataStoreService) :
    MyListingLocalDataSource {
    companion object {
        // Module
        private var MODULE = "MyListings"

        // Returns key for storing user's MyListings data.
        private fun keyForUser(userId: String): String = "user[${userId}]"
    }

    /**
     * Holds only the last user stored or loaded; touching another user replaces it.
     */
    private var mCache: Pair<String, MyListingResponse>? = null

    override fun store(userId: String, data: MyListingResponse): Completable {
        return Completable.fromAction {
            // save for future access (in memory)
            mCache = userId to data

            // save to disk
            mStoreService.put(MODULE, keyForUser(userId), data)
        }.onErrorComplete()
    }

    override fun load(userId: String): Single<MyListingResponse> {
        val memory = Maybe.fromCallable<MyListingResponse> { mCache?.takeIf { it.first == userId }?.second }
        val disk = loadFromDisk(userId)
            .doOnSuccess { mCache = userId to it }

        return memory.switchIfEmpty(disk)
    }

    override fun clear(userId: String): Completable {
        return Completable.fromAction {
            if (userId.equals(mCache?.first))
                mCache = null

            mStoreService.remove(MODULE, keyForUser(userId))
        }.onErrorComplete()
    }

    /**
     * Never fails: a missing key, a read error or a null result all give an empty
     * MyListingResponse, which load then caches too.
     */
    private fun loadFromDisk(userId: String): Single<MyListingResponse> {
        return Single.fromCallable {
            val key = keyForUser(userId)
            try {
                if (mStoreService.exists(MODULE, key))
                    mStoreService.get(MODULE, key, MyListingResponse::class.java)
                else
                    null
            } catch (e: Exception) {
                Timber.e(e, e.localizedMessage)
                null
            } ?: MyListingResponse()
        }
    }
}
