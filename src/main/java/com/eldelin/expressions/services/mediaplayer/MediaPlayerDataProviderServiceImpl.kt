/*
 * Serves media files by url. Cache lookups go straight to the cache service, and downloads go
 * through a Retrofit api whose response body is written into that cache.
 */
package com.eldelin.expressions.services.mediaplayer

import io.reactivex.Observable
import java.io.File
import retrofit2.Retrofit

class MediaPlayerDataProviderServiceImpl(retrofit: Retrofit,
                                         internal val mCacheService: MediaCacheService) : MediaPlayerDataProviderService {
    private val mApi: MediaPlayerApi

    init {
        this.mApi = retrofit.create(MediaPlayerApi::class.java)
    }

    override fun loadFromCache(url: String): Observable<File> {
        return mCacheService.load(url)
    }

    override fun download(url: String): Observable<File> {
        // A response with no body fails the !! check, and the stream ends with that error.
        return mApi.download(url)
                .concatMap { response -> Observable.fromCallable { mCacheService.store(url, response.body()!!.byteStream()) } }
    }
}
