/*
 * Wraps a Completable so that any upstream error is replaced by the error ApiErrorTransformer
 * produces for it. Completion passes through unchanged.
 */
package com.eldelin.expressions.data.network

import com.eldelin.expressions.data.core.transformers.ApiErrorTransformer

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer

class ApiResponseCompletableTransformer(private val errorTransformer: ApiErrorTransformer) : CompletableTransformer {

    override fun apply(upstream: Completable): CompletableSource {
        return upstream.onErrorResumeNext { throwable ->
            Completable.error(errorTransformer.transform(throwable))
        }
    }

}
