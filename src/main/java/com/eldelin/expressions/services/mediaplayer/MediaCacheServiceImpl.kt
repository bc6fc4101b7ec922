/*
 * Keeps downloaded audio as files in an Audio folder under the application's cache directory. Each
 * url gets one file, named by the key that Util.toSHA256Hash derives from it. store copies the
 * stream into a temporary file and then renames it to that name, so exist and load only ever see
 * whole files. load does not check existence: it emits the path and leaves that check to the
 * caller. exist, remove and removeAll catch their failures, while load and store pass them on.
 */
package com.eldelin.expressions.services.mediaplayer

import android.text.TextUtils
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.services.Util
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import timber.log.Timber

class MediaCacheServiceImpl(private val applicationService: ApplicationService) : MediaCacheService {

    /**
     * Resolved anew on each read, and creates the folder when it is missing, so any access can
     * throw if the folder cannot be made.
     */
    private val cacheDir: File
        @Throws(IOException::class)
        get() {
            val res = File(applicationService.getCacheDir(), "Audio")
            if (!res.exists()) {
                if (!res.mkdirs()) {
                    throw IOException("Could not access cache folder")
                }
            }
            return res
        }

    override fun exist(url: String): Boolean {
        try {
            val file = getFileFromUrl(url)
            return file.exists()
        } catch (ex: IOException) {
            return false
        }

    }

    override fun load(url: String): Observable<File> {
        return Observable.fromCallable { getFileFromUrl(url) }
    }

    @Throws(IOException::class)
    override fun store(url: String, inputStream: InputStream): File {
        val tmpFile = File(cacheDir, "temp" + System.currentTimeMillis())
        if (tmpFile.exists()) {
            if (!tmpFile.delete()) {
                tmpFile.deleteOnExit()
            }
        }

        val buf = ByteArray(4096)
        var len: Int
        var current: Long = 0

        // available() gives only the bytes readable without blocking, so this figure serves the
        // log and nothing else.
        val total = inputStream.available().toLong()
        val outputStream = FileOutputStream(tmpFile)

        try {
            do {
                len = inputStream.read(buf)
                if (len >= 0) {
                    outputStream.write(buf, 0, len)
                    current += len
                    Timber.i("file download: %s of %s", current, total)
                }
            } while (len != -1)

            outputStream.flush()
        } catch (ex: IOException) {
            // A download broken midway leaves no temporary file behind.
            tmpFile.delete()
            throw ex
        } finally {
            inputStream.close()
            outputStream.close()
        }

        val targetFile = getFileFromUrl(url)
        // renameTo returns false rather than throwing. On failure the temporary file is removed
        // and the caller gets an IOException.
        val isRenamed = tmpFile.renameTo(targetFile)
        if (isRenamed) {
            return targetFile
        } else {
            if (!tmpFile.delete()) {
                tmpFile.deleteOnExit()
            }
            throw IOException("Could not createOrUpdate file")
        }
    }

    override fun remove(url: String) {
        try {
            val file = getFileFromUrl(url)
            if (file.exists()) {
                if (!file.delete()) {
                    file.deleteOnExit()
                }
            }
        } catch (ex: IOException) {
            Timber.e(ex, ex.localizedMessage)
        }

    }

    override fun removeAll() {
        try {
            // The folder goes with the files it holds.
            if (!cacheDir.deleteRecursively()) {
                cacheDir.deleteOnExit()
            }
        } catch (ex: IOException) {
            Timber.e(ex, ex.localizedMessage)
        }

    }

    @Throws(IOException::class)
    private fun getFileFromUrl(url: String): File {
        val key = Util.toSHA256Hash(url)
        // A null or empty key gives no usable file name, so the url is rejected.
        if (TextUtils.isEmpty(key))
            throw IOException(String.format("invalid url %s", url))
        return File(cacheDir, key!!)
    }
}
