/*
 * Declares the remote side of a user's MyListings: a stream of whole-list snapshots, the user
 * those snapshots belong to, and writes and deletes that take the owning user's id.
 */
package com.eldelin.expressions.data.mylistings.firebase

import com.eldelin.expressions.data.mylistings.models.MyListingResponse
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.domain.mylistings.models.MyListing

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * MyListings remote source interface.
 */
interface MyListingRemoteDataSource {
    fun onDataChanged(): Flowable<MyListingResponse>

    val currentUser: AuthorizedUser
    fun setUser(authorizedUser: AuthorizedUser)
    fun createOrUpdate(userId: String, item: MyListing): Completable
    fun remove(userId: String, id: Long): Completable
}
