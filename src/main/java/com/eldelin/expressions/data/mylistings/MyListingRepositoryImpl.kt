/*
 * Keeps each user's listings in a local store and mirrors every save and removal to a remote
 * source after the local write. Remote pushes are stored locally and then announced as item counts
 * through onDataChanged. setCurrentUser sets both mUser and the remote source's user, and a push
 * is stored only while their ids match.
 */
package com.eldelin.expressions.data.mylistings

import android.text.TextUtils
import com.eldelin.expressions.data.core.EventBus
import com.eldelin.expressions.data.mylistings.firebase.MyListingRemoteDataSource
import com.eldelin.expressions.data.mylistings.local.MyListingLocalDataSource
import com.eldelin.expressions.data.mylistings.models.MyListingResponse
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.domain.mylistings.MyListingRepository
import com.eldelin.expressions.domain.mylistings.models.MyListing
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.Date

class MyListingRepositoryImpl(
        private val firebaseDataSource: MyListingRemoteDataSource,
        internal val localDataSource: MyListingLocalDataSource) : MyListingRepository {

    /**
     * Carries the number of objects in each remote push, sent after that push is stored locally.
     */
    internal val mDataChanged = EventBus<Int>(PublishSubject.create())

    /**
     * Stays anonymous until setCurrentUser runs, and its id is the key under which pushed data is
     * stored.
     */
    internal var mUser: AuthorizedUser = AuthorizedUser.ANONYMOUS

    init {
        // Subscribed once for the repository's lifetime. The count is sent only after the local
        // store completes, and any error is logged and ends this subscription.
        firebaseDataSource.onDataChanged()
                .filter { r -> TextUtils.equals(mUser.id, firebaseDataSource.currentUser.id) }
                .flatMapCompletable { response ->
                    localDataSource.store(mUser.id, response).doOnComplete { mDataChanged.send(response.objects.size) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ Unit }, { throwable -> Timber.e(throwable, throwable.localizedMessage) })
    }

    override fun setCurrentUser(user: AuthorizedUser) {
        mUser = user
        firebaseDataSource.setUser(user)
    }

    override fun save(userId: String, item: MyListing): Completable {
        // Replaces a stored item with the same id, or appends the item.
        val local = localDataSource.load(userId).map { myListingResponse ->
            val list = ArrayList(myListingResponse.objects.filter { it.id != item.id })
            list.add(item)
            MyListingResponse(myListingResponse.dateCreated, Date(), list)
        }.flatMapCompletable { myListingResponse -> localDataSource.store(userId, myListingResponse) }

        // The remote write starts only after the local store completes, so a failed local write
        // skips it. A remote failure leaves the local change in place.
        return local.andThen(firebaseDataSource.createOrUpdate(userId, item))
    }

    override fun remove(userId: String, id: Long): Completable {
        val local = localDataSource.load(userId).map { r ->
            MyListingResponse(r.dateCreated, Date(), r.objects.filter { o -> o.id != id })
        }.flatMapCompletable { r -> localDataSource.store(userId, r) }

        return local.andThen(firebaseDataSource.remove(userId, id))
    }

    override fun onDataChanged(): Flowable<Int> {
        return mDataChanged.asFlowable()
    }

    override fun getAll(userId: String): Single<List<MyListing>> {
        // Reads only the local copy, which remote data reaches through the push subscription set
        // up in init.
        return localDataSource.load(userId).map(MyListingResponse::objects)
    }

    override fun clear(userId: String): Completable {
        return localDataSource.clear(userId)
    }
}
