/*
 * Text-to-speech contract: call init and wait for its callbacks before speak, look up voices by
 * value, and call release when done.
 */
package com.eldelin.expressions.services.tts

import android.content.Context

interface TtsService {
    fun init(
        context: Context,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    )
    fun speak(
        sentence:String,
        voice: String? = null)
    fun getAvailableVoices(): List<TtsVoice>
    fun findVoiceByValue(value: String): TtsVoice?
    fun createTtsVoice(value: String): TtsVoice?

    fun isReady(): Boolean
    fun release()
}
