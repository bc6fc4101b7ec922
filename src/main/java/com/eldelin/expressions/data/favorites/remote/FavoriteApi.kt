/*
 * Retrofit description of the favorites HTTP endpoints, resolved against the Retrofit base URL.
 * The list call returns the raw Response so the caller can check the status; the changes are
 * Completables, which signal a non-2xx status as an error.
 */
package com.eldelin.expressions.data.favorites.remote

import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface FavoriteApi {

    @GET("users/favorites")
    fun getFavorites(
    ): Single<Response<FavoriteData>>

    /**
     * Adds a single favorite; the id goes into the path.
     */
    @PUT("users/favorites/{id}")
    fun addFavorite(
        @Path("id") id: Long
    ): Completable

    /**
     * Adds many favorites at once; the id list is sent as the request body.
     */
    @PUT("users/favorites")
    fun addFavorites(
        @Body ids: List<Long>
    ): Completable

    @DELETE("users/favorites/{id}")
    fun deleteFavorite(
        @Path("id") id: Long
    ): Completable
}
