/*
 * Keeps a user's favorite ids in step across a local store, a remote server and a Firebase source,
 * and publishes the stored local list after changes. Each add or remove checks whether the user id
 * is anonymous. Anonymous users change only local storage. Other users call Firebase and the
 * remote server first, and local storage is merged only once the remote call completes. The
 * constructor listens for Firebase change events and uploads ids not yet known locally or
 * remotely, storing them locally if the upload fails. mUser starts as ANONYMOUS, so that listener
 * does nothing until setCurrentUser supplies a trusted user.
 */
package com.eldelin.expressions.data.favorites

import android.text.TextUtils

import com.eldelin.expressions.data.core.EventBus
import com.eldelin.expressions.data.favorites.firebase.FavoriteFirebaseDataSource
import com.eldelin.expressions.data.favorites.local.FavoriteLocalDataSource
import com.eldelin.expressions.data.favorites.remote.FavoriteRemoteDataSource
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository
import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

class FavoriteRepositoryImpl @Inject constructor(
    internal val localDataSource: FavoriteLocalDataSource,
    internal val remoteDataSource: FavoriteRemoteDataSource,
    private val firebaseDataSource: FavoriteFirebaseDataSource
) : FavoriteRepository {

    /**
     * Carries the FavoriteData read back from local storage after a change; callers reach it
     * through onFavoriteChange.
     */
    private val mFavoriteChange = EventBus(PublishSubject.create<FavoriteData>())
    /**
     * Read by the Firebase listener at event time, so uploads act for whichever user was set last.
     */
    internal var mUser: AuthorizedUser = AuthorizedUser.ANONYMOUS

    init {
        // Events are dropped when empty, when the current user is not trusted, or when Firebase
        // reports a different user id than mUser.
        firebaseDataSource.onFavoriteChanged()
            .filter { favorites ->
                favorites.isNotEmpty() &&
                mUser.isTrusted &&
                TextUtils.equals(mUser.id, firebaseDataSource.currentUser.id)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ favorites ->
                val userId = mUser.id
                // Takes the first dated, non-empty list, checking local first and then remote, and
                // blocks the io thread to get it. Errors or no match give FavoriteData.EMPTY. For
                // example, if local has no dateModified and remote holds [1,2], then
                // knownFavorites is [1,2].
                val knownFavorites = localDataSource.load(userId)
                    .concatWith(remoteDataSource.getFavorites())
                    .filter { it.dateModified != null && it.results.isNotEmpty() }
                    .onErrorResumeNext(Flowable.empty())
                    .blockingFirst(FavoriteData.EMPTY)

                // Collects event ids that are absent from the known list. For example, event
                // [1,2,3] against known [2] gives [1,3]. An id repeated in the event is kept
                // twice.
                val diff = mutableListOf<Long>().also { list ->
                    for (id in favorites) {
                        if (!knownFavorites.results.contains(id)) {
                            list.add(id)
                        }
                    }
                }

                // Nothing is uploaded when every event id is already known.
                if (diff.isNotEmpty()) {
                    // mUser is not anonymous here because it passed the trusted filter, so this
                    // call takes the Firebase and remote path of addFavorites.
                    addFavorites(mUser.id, diff)
                        .subscribe({
                            // success to upload favorites to server
                        }, { error ->
                            // failed to upload favorites to server, store it locally only
                            Timber.e(error, error.localizedMessage)

                            // Local storage is read again, not reused from above, because
                            // knownFavorites may have come from the remote source or be EMPTY.
                            localDataSource.load(userId)
                                .blockingGet().also { data ->
                                    mutableListOf<Long>().also { missing ->
                                        for (id in diff) {
                                            // Only ids from diff that local storage still lacks
                                            // are written, so a repeated failure does not
                                            // duplicate ids.
                                            if (!data.results.contains(id)) {
                                                missing.add(id)
                                            }
                                        }
                                    }.also { missing ->
                                        if (missing.isNotEmpty()) {
                                            // Missing ids go first, followed by the existing local
                                            // ids. For example, missing [3] and local [5,6] give
                                            // [3,5,6], which is stored with the current date.
                                            mutableListOf(*missing.toTypedArray())
                                                .apply {
                                                    addAll(data.results)
                                                }.also {
                                                    FavoriteData(it, Date()).also {
                                                        // This fallback path does not send on
                                                        // mFavoriteChange.
                                                        localDataSource.store(userId, it).blockingAwait()
                                                    }
                                                }
                                        }
                                    }
                                }
                        })
                }
            }, { error ->
                // ignore
                Timber.e(error, error.localizedMessage)
            })
    }

    override fun setCurrentUser(user: AuthorizedUser) {
        // mUser is updated before Firebase learns of the user, so events triggered by setUser
        // already see the new user in the filter.
        mUser = user
        firebaseDataSource.setUser(user)
    }

    override fun onFavoriteChange(): Flowable<FavoriteData> {
        return mFavoriteChange.asFlowable()
    }

    override fun getFavorites(userId: String): Single<FavoriteData> {
        // Reads only local storage and never contacts the server.
        return localDataSource.load(userId)
    }

    override fun fetchFavorites(userId: String): Single<FavoriteData> {
        // Anonymous users have no server copy, so local data is returned as is.
        if (AuthorizedUser.isAnonymous(userId)) {
            return localDataSource.load(userId)
        }

        return remoteDataSource.getFavorites()
            .doOnSuccess { data ->
                firebaseDataSource.addFavorites(mutableListOf(*data.results.toTypedArray()))
                // The remote result replaces local storage. Because the write blocks inside
                // doOnSuccess, the Single succeeds only after the store finishes. No change is
                // sent to subscribers.
                localDataSource.store(userId, data).blockingAwait()
            }
    }

    override fun addFavorite(userId: String, id: Long): Completable {
        if (AuthorizedUser.isAnonymous(userId)) {
            return localDataSource.load(userId)
                .map { data ->
                    if (data.results.contains(id)) {
                        // The same object is kept when the id is already present, so its date
                        // stays unchanged. The store and the send below still run.
                        data
                    } else {
                        mutableListOf(*data.results.toTypedArray()).also { originalIds ->
                            originalIds.add(id)
                        }.let { ids ->
                            FavoriteData(ids, Date())
                        }
                    }
                }
                .flatMapCompletable { data ->
                    localDataSource.store(userId, data)
                }
                .doOnComplete {
                    // Reads back after the write so subscribers get exactly what storage holds.
                    localDataSource.load(userId)
                        .blockingGet().also {
                            mFavoriteChange.send(it)
                        }
                }
        } else {
            // Runs when addFavorite is called, not when the Completable is subscribed, and
            // whatever the remote call later returns.
            firebaseDataSource.addFavorite(id)

            // Local storage changes only after remote success. On a remote error the error is
            // passed on and local data stays as it was.
            return remoteDataSource.addFavorite(id)
                .doOnComplete {
                    localDataSource.load(userId)
                        .blockingGet().also { data ->
                            if (!data.results.contains(id)) {
                                // Appends the id at the end and dates the new list. When the id is
                                // already present, nothing is stored or sent.
                                mutableListOf(*data.results.toTypedArray()).also { originalIds ->
                                    originalIds.add(id)
                                }.let { ids ->
                                    FavoriteData(ids, Date()).also {
                                        localDataSource.store(userId, it).blockingAwait()
                                    }
                                }.also {
                                    mFavoriteChange.send(localDataSource.load(userId).blockingGet())
                                }
                            }
                        }
                }
        }
    }

    override fun addFavorites(userId: String, ids: List<Long>): Completable {
        if (AuthorizedUser.isAnonymous(userId)) {
            return localDataSource.load(userId)
                .map { data ->
                    mutableListOf<Long>().also { originalIds ->
                        originalIds.addAll(data.results)
                        // Merges in order, skipping ids already present, including repeats within
                        // ids. For example, local [1,2] with ids [2,3,3] gives [1,2,3].
                        for (id in ids) {
                            if (!originalIds.contains(id)) {
                                originalIds.add(id)
                            }
                        }
                    }.let { originalIds ->
                        if (originalIds.size != data.results.size) {
                            // A larger size means at least one id was added, so a new date is set.
                            // Otherwise the old data and date are kept, though store and send
                            // still run.
                            FavoriteData(originalIds, Date())
                        } else {
                            data
                        }
                    }
                }
                .flatMapCompletable { data ->
                    localDataSource.store(userId, data)
                }
                .doOnComplete {
                    localDataSource.load(userId)
                        .blockingGet().also {
                            mFavoriteChange.send(it)
                        }
                }
        } else {
            // Called eagerly, as in addFavorite, before the remote request is subscribed.
            firebaseDataSource.addFavorites(mutableListOf(*ids.toTypedArray()))
            return remoteDataSource.addFavorites(ids)
                .doOnComplete {
                    localDataSource.load(userId)
                        .blockingGet().also { data ->
                            mutableListOf<Long>().also { newIds ->
                                newIds.addAll(data.results)

                                // Uses the same order-preserving merge as the anonymous branch.
                                for (id in ids) {
                                    if (!newIds.contains(id)) {
                                        newIds.add(id)
                                    }
                                }
                            }.also { newIds ->
                                if (newIds.size != data.results.size) {
                                    // Stores and notifies only when the merge actually added an
                                    // id.
                                    FavoriteData(newIds, Date()).also {
                                        localDataSource.store(userId, it).blockingAwait()
                                    }
                                    mFavoriteChange.send(localDataSource.load(userId).blockingGet())
                                }
                            }
                        }
                }
        }
    }

    override fun removeFavorite(userId: String, id: Long): Completable {
        if (AuthorizedUser.isAnonymous(userId)) {
            return localDataSource.load(userId)
                .map { data ->
                    if (!data.results.contains(id)) {
                        data
                    } else {
                        // remove drops only the first occurrence of the id if it appears more than
                        // once.
                        mutableListOf(*data.results.toTypedArray()).also { ids ->
                            ids.remove(id)
                        }.let { ids ->
                            FavoriteData(ids, Date())
                        }
                    }
                }
                .flatMapCompletable { data ->
                    localDataSource.store(userId, data)
                }
                .doOnComplete {
                    localDataSource.load(userId)
                        .blockingGet().also {
                            mFavoriteChange.send(it)
                        }
                }
        } else {
            // Called eagerly and independently of the remote result that follows.
            firebaseDataSource.removeFavorite(id)
            return remoteDataSource.removeFavorite(id)
                .doOnComplete {
                    localDataSource.load(userId)
                        .blockingGet().also { data ->
                            if (data.results.contains(id)) {
                                mutableListOf(*data.results.toTypedArray()).also { ids ->
                                    ids.remove(id)
                                }.let { ids ->
                                    FavoriteData(ids, Date()).also {
                                        localDataSource.store(userId, it).blockingAwait()
                                    }
                                }.also {
                                    mFavoriteChange.send(localDataSource.load(userId).blockingGet())
                                }
                            }
                        }
                }
        }
    }

    override fun clear(userId: String): Completable {
        // Clears local storage only. Remote and Firebase data stay, and no change is sent on
        // mFavoriteChange.
        return localDataSource.clear(userId)
    }
}
