/*
 * Keeps one user's favorites in memory in front of a persistent key-value store, under the
 * "Favorites" module with one key per user. Reads check the memory copy first, then fall back to
 * the store. Unreadable entries are deleted and read as empty. Every operation runs only when
 * subscribed. The memory copy belongs to a single user at a time, so working with another user
 * replaces it.
 */
package com.eldelin.expressions.data.favorites.local

import android.text.TextUtils

import com.eldelin.expressions.data.core.local.IDataStoreService
import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

class FavoriteLocalDataSourceImpl
@Inject
constructor(
    private val storeService: IDataStoreService
) : FavoriteLocalDataSource {

    // Holds at most one user: the user id paired with that user's last stored or loaded favorites;
    // null means nothing is held in memory.
    private var mCachedFavorites: Pair<String, FavoriteData>? = null

    // Updates the memory copy before writing, so a later load for the same user is served from
    // memory.
    override fun store(userId: String, favorite: FavoriteData): Completable {
        return Completable.fromAction {
            mCachedFavorites = Pair(userId, favorite)
            storeService.put(MODULE, keyForUser(userId), favorite)
        }
    }

    // Defer moves the memory check to subscribe time, so a subscriber sees the copy as it is then,
    // not as it was when load was called.
    override fun load(userId: String): Single<FavoriteData> = Single.defer {
        val cached = mCachedFavorites
        if (cached != null && TextUtils.equals(userId, cached.first)) {
            return@defer Single.just(cached.second)
        }
        // A user with no entry gets FavoriteData.EMPTY, which is then held in memory like any
        // other result.
        Single.fromCallable {
            if (storeService.exists(MODULE, keyForUser(userId))) {
                Timber.i("load local $userId:  ${storeService.get(MODULE, keyForUser(userId), FavoriteData::class.java)}")
                storeService.get(
                    MODULE,
                    keyForUser(userId),
                    FavoriteData::class.java
                )
            } else FavoriteData.EMPTY
        }
        .doOnSuccess {
            mCachedFavorites = Pair(userId, it)
            Timber.i("store from local $userId:  $mCachedFavorites")
        }
        .onErrorResumeNext {
            // Drop the unreadable entry and fall back to an empty set
            storeService.remove(MODULE, keyForUser(userId))
            Single.just(FavoriteData.EMPTY)
        }
    }

    override fun clear(userId: String): Completable {
        return Completable.fromAction {
            // Drops the memory copy only if it belongs to this user, leaving another user's copy
            // in place.
            if (mCachedFavorites != null && TextUtils.equals(userId, mCachedFavorites!!.first)) mCachedFavorites = null
            storeService.remove(MODULE, keyForUser(userId))
        }
    }

    override fun clearAll(): Completable {
        return Completable.fromAction {
            mCachedFavorites = null
            // Removes the whole module, not a single key, so entries for every user go in one
            // call.
            storeService.remove(MODULE)
        }
    }

    companion object {

        private const val MODULE = "Favorites"

        /**
         * For example, user id "42" maps to the key "key[42]".
         */
        private fun keyForUser(userId: String): String {
            return "key[$userId]"
        }
    }
}
