/*
 * Contract for getting a media file by url, from the cache or by download.
 */
package com.eldelin.expressions.services.mediaplayer

import io.reactivex.Observable
import java.io.File

interface MediaPlayerDataProviderService {
    fun loadFromCache(url: String): Observable<File>
    fun download(url: String): Observable<File>
}
