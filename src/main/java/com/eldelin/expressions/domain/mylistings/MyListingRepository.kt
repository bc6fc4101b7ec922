/*
 * Storage contract for listings, where every read and write names its owner by user id string.
 * Results come back as RxJava Completable, Single or Flowable, and onDataChanged streams Int
 * change signals.
 */
package com.eldelin.expressions.domain.mylistings

import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.domain.mylistings.models.MyListing
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface MyListingRepository {
    fun setCurrentUser(user: AuthorizedUser)
    fun clear(userId: String): Completable
    fun save(userId: String, item: MyListing): Completable
    fun remove(userId: String, id: Long): Completable
    fun getAll(userId: String): Single<List<MyListing>>
    fun onDataChanged(): Flowable<Int>
}
