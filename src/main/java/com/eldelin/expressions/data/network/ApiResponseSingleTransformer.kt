/*
 * Turns a Single of Retrofit responses into a Single of response bodies. A successful response
 * with a body emits that body. Every other response becomes an ApiRequestException with its status
 * code, and that exception, like any upstream error, reaches subscribers only after
 * ApiErrorTransformer has transformed it.
 */
package com.eldelin.expressions.data.network

import com.eldelin.expressions.data.core.transformers.ApiErrorTransformer
import com.eldelin.expressions.domain.exceptions.ApiRequestException

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import retrofit2.Response

class ApiResponseSingleTransformer<T>(private val errorTransformer: ApiErrorTransformer) : SingleTransformer<Response<T>, T> {

    override fun apply(upstream: Single<Response<T>>): SingleSource<T> {
        return upstream.map {
            if (it.isSuccessful)
                // A successful response with a null body, such as a 204, is still treated as a
                // failure carrying its status code.
                it.body() ?: throw ApiRequestException(it.code())
            else
                throw ApiRequestException(it.code())
        }.onErrorResumeNext { throwable ->
            Single.error(errorTransformer.transform(throwable))
        }
    }
}
