/*
 * Plays the recorded pronunciation of a phrase and reports each playback stage back with that
 * phrase and its position; voiceType selects which recording set is used.
 */
package com.eldelin.expressions.services.pronunciation

import com.eldelin.expressions.domain.expressions.models.Phrase

interface PronunciationService {
    interface ICallback {
        fun onInitialize(phrase: Phrase, position: Int)
        fun onError(phrase: Phrase, position: Int, e: Throwable)
        fun onStart(phrase: Phrase, position: Int)
        fun onComplete(phrase: Phrase, position: Int)
    }

    var voiceType: String

    fun pronounce (
        phrase: Phrase,
        position: Int,
        callback: ICallback?)
}
