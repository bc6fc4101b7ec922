/*
 * Declares per-user local storage of a MyListingResponse: store saves it, load returns it, clear
 * deletes it.
 */
package com.eldelin.expressions.data.mylistings.local

import com.eldelin.expressions.data.mylistings.models.MyListingResponse

import io.reactivex.Completable
import io.reactivex.Single

/**
 * MyListings local source interface.
 */
interface MyListingLocalDataSource {
    fun store(userId: String, data: MyListingResponse): Completable

    fun load(userId: String): Single<MyListingResponse>

    fun clear(userId: String): Completable
}
