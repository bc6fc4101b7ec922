/*
 * Contract for a file cache keyed by url: check, look up, write from a stream and delete entries.
 */
package com.eldelin.expressions.services.mediaplayer

import io.reactivex.Observable
import java.io.File
import java.io.InputStream

interface MediaCacheService {
    fun exist(url: String): Boolean
    fun load(url: String): Observable<File>
    fun store(url: String, inputStream: InputStream): File
    fun remove(url: String)
    fun removeAll()
}
