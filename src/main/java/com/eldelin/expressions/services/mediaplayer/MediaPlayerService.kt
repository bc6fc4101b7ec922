/*
 * Contract for playing audio from a url, with progress reported through ICallback.
 */
package com.eldelin.expressions.services.mediaplayer

interface MediaPlayerService {
    fun play(url: String, callback: ICallback)

    interface ICallback {
        fun onInitialize()
        fun onStart()
        fun onComplete()
        fun onError(e: Throwable)
    }
}
