/*
 * Retrofit interface that fetches an absolute url with GET and returns the whole response with its
 * raw body.
 */
package com.eldelin.expressions.services.mediaplayer

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface MediaPlayerApi {
    @GET
    fun download(@Url url: String): Observable<Response<ResponseBody>>
}
