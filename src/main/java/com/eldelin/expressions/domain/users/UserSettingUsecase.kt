/*
 * A thin facade over UserRepository that turns an AuthorizedUser into its id and forwards get,
 * observe and put calls unchanged. When the caller gives no user, it uses
 * AuthorizedUser.ANONYMOUS. The TTS voice helpers go through these same three methods with one
 * fixed key, so they follow the same user rules.
 */
package com.eldelin.expressions.domain.users

import com.eldelin.expressions.domain.authorization.models.AuthorizedUser

import io.reactivex.Flowable

import javax.inject.Inject

class UserSettingUsecase @Inject constructor(
    private val repository: UserRepository
) {
    fun get(key: String, user: AuthorizedUser = AuthorizedUser.ANONYMOUS): String? {
        return repository.getSetting(user.id, key)
    }

    fun observe(key: String, user: AuthorizedUser = AuthorizedUser.ANONYMOUS): Flowable<String> {
        return repository.observeSetting(user.id, key)
    }

    fun put(key: String, value: String?, user: AuthorizedUser = AuthorizedUser.ANONYMOUS) {
        repository.putSetting(user.id, key, value)
    }

    /**
     * All three TTS voice helpers share one key, so a voice written here is what getTtsVoiceName
     * and observeTtsVoiceName read back.
     */
    fun putTtsVoiceName(voice: String, user: AuthorizedUser = AuthorizedUser.ANONYMOUS) {
        put("settings.tts.voiceValue", voice, user)
    }

    fun getTtsVoiceName(user: AuthorizedUser = AuthorizedUser.ANONYMOUS): String? {
        return get("settings.tts.voiceValue", user)
    }

    /**
     * This takes no user, so it always observes the ANONYMOUS user's voice, even when
     * putTtsVoiceName wrote the voice for another user.
     */
    fun observeTtsVoiceName(): Flowable<String> {
        return observe("settings.tts.voiceValue")
    }
}
