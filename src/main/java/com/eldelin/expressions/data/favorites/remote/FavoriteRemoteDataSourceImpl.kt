/*
 * Wraps the Retrofit favorites API. The list call turns the raw HTTP response into favorites or an
 * error. Add and remove calls go straight to the API.
 */
package com.eldelin.expressions.data.favorites.remote

import com.eldelin.expressions.domain.exceptions.ApiRequestException
import com.eldelin.expressions.domain.expressions.favorites.models.FavoriteData

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Retrofit

class FavoriteRemoteDataSourceImpl
@Inject
constructor(
    retrofit: Retrofit
) : FavoriteRemoteDataSource {

    // Retrofit builds the service once per instance; each call afterwards only builds its request.
    private val api: FavoriteApi = retrofit.create(FavoriteApi::class.java)

    override fun getFavorites(): Single<FavoriteData> {
        return api.getFavorites()
            .map { response ->
                if (!response.isSuccessful) throw ApiRequestException(response.code())
                // A successful response with no body, such as a 204, gives EMPTY instead of a null
                // value.
                response.body() ?: FavoriteData.EMPTY
            }
    }

    override fun addFavorite(id: Long): Completable {
        return api.addFavorite(id)
    }

    override fun addFavorites(ids: List<Long>): Completable {
        return api.addFavorites(ids)
    }

    override fun removeFavorite(id: Long): Completable {
        return api.deleteFavorite(id)
    }
}
