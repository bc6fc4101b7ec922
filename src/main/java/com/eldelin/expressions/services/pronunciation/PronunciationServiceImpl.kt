/*
 * Builds an audio address for a phrase from the stored voice type and the phrase's identifiers,
 * then plays it through MediaPlayerService. The service's events are relayed to the caller's
 * callback along with the phrase and position.
 */
package com.eldelin.expressions.services.pronunciation

import com.eldelin.expressions.domain.expressions.models.Phrase
import com.eldelin.expressions.domain.users.UserSettingUsecase
import com.eldelin.expressions.services.mediaplayer.MediaPlayerService

class PronunciationServiceImpl constructor(
    private val userSettingUsecase: UserSettingUsecase,
    private val mMediaPlayerService: MediaPlayerService) :
    PronunciationService {
    companion object {
        private const val VOICE_TYPE_DEFAULT = "en-US/female"
        private const val KEY_VOICE_TYPE = "pronunciations.voiceType"
        // Audio file location; {voiceType} and {name} are filled in per phrase
        private const val PRONUNCIATION_URL_TEMPLATE =
            "https://raw.githubusercontent.com/example-owner/expressions/v1/audio/{voiceType}/{name}.mp3"
    }

    /**
     * The getter falls back to the default when no setting is stored; the setter persists the
     * value, so the next pronounce call uses it.
     */
    override var voiceType: String
        get() = userSettingUsecase.get(KEY_VOICE_TYPE) ?: VOICE_TYPE_DEFAULT
        set(value) {
            userSettingUsecase.put(KEY_VOICE_TYPE, value)
        }

    override fun pronounce(
        phrase: Phrase,
        position: Int,
        callback: PronunciationService.ICallback?
    ) {
        var name = "${phrase.topicId}_${phrase.id}"
        // Example: topicId 3 and id 7 with two pronunciations at position 0 give "3_7_1"; with a
        // single pronunciation the name stays "3_7" and position is ignored.
        if (phrase.pronunciations.size > 1) name = "${name}_${position + 1}"

        val url = PRONUNCIATION_URL_TEMPLATE
            .replace("{voiceType}", voiceType)
            .replace("{name}", name)
        // Playback still runs when callback is null; its events are then dropped.
        mMediaPlayerService.play(url, object : MediaPlayerService.ICallback {
            override fun onInitialize() {
                callback?.onInitialize(phrase, position)
            }

            override fun onError(e: Throwable) {
                callback?.onError(phrase, position, e)
            }

            override fun onStart() {
                callback?.onStart(phrase, position)
            }

            override fun onComplete() {
                callback?.onComplete(phrase, position)
            }
        })
    }
}
