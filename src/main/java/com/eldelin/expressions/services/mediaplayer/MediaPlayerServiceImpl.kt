/*
 * Plays a url by first resolving it to a local file, either from the cache or by download, and
 * streams the url directly when that fails. Each new play disposes the pending lookup, and each
 * new player releases the previous one, so only one plays at a time. A session counter ties every
 * MediaPlayer's listeners to the call that made it, so events from a replaced player are ignored.
 */
package com.eldelin.expressions.services.mediaplayer

import android.app.Application
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class MediaPlayerServiceImpl(private val application: Application,
                             private val mProviderService: MediaPlayerDataProviderService) : MediaPlayerService {
    @Volatile private var mMediaPlayer: MediaPlayer? = null
    @Volatile private var mSessionId: Int = 0
    private var mDisposable: Disposable? = null

    override fun play(url: String, callback: MediaPlayerService.ICallback) {
        mDisposable?.dispose()

        // concatWith subscribes to the download only after the cache lookup completes, and
        // firstOrError stops the chain at the first file that exists. A cached file therefore
        // means no download and no onInitialize from it. Any error in the chain, including an
        // empty result, falls back to playing the url itself.
        mDisposable = mProviderService
                .loadFromCache(url)
                .concatWith(mProviderService.download(url).doOnSubscribe { callback.onInitialize() })
                .filter { it.exists() }
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        { file ->
                            callback.onStart()
                            play(Uri.fromFile(file), callback)
                        }
                ) {
                    callback.onInitialize()
                    play(Uri.parse(url), callback)
                }
    }

    private fun play(uri: Uri, callback: MediaPlayerService.ICallback) {
        // The listeners created below capture this value. Once a later call raises the counter,
        // they do nothing.
        val sessionId = ++mSessionId

        try {
            mMediaPlayer?.let {
                try {
                    it.setOnPreparedListener(null)
                    it.setOnErrorListener(null)
                    it.stop()
                    it.release()
                } catch (exception: IllegalStateException) {
                    // The old player may be in a state where stop() is not allowed, such as still
                    // preparing; it is released anyway.
                    exception.printStackTrace()
                    it.release()
                }
            }

            mMediaPlayer = MediaPlayer()
            mMediaPlayer?.apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setDataSource(application, uri)

                setOnPreparedListener { it ->
                    if (sessionId == mSessionId) {
                        it.start()
                        callback.onStart()
                    }
                }

                setOnCompletionListener { it ->
                    if (sessionId == mSessionId) {
                        it.stop()
                        it.release()

                        if (it == mMediaPlayer)
                            mMediaPlayer = null

                        callback.onComplete()
                    }
                }

                // Returning true marks the error as handled, so the completion listener is not
                // invoked for it. A stale player returns false.
                setOnErrorListener { mp, what, _ ->
                    if (sessionId == mSessionId) {
                        if (mp == mMediaPlayer) mMediaPlayer = null
                        mp.release()
                        callback.onError(IOException(what.toString()))
                        true
                    } else {
                        false
                    }
                }

                prepareAsync()
            }
        } catch (ex: IOException) {
            callback.onError(ex)
        }

    }
}
