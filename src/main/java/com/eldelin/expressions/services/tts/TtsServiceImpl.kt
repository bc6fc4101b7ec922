/*
 * Wraps the Android TextToSpeech engine behind a reference count: every init adds a user, and
 * release shuts the engine down only when the count drops to zero. The engine starts
 * asynchronously. Its callback sets the English locale, collects the British and American English
 * voices into a sorted list, and then sets the ready flag. speak does nothing until that flag is
 * set. Voice values are the engine's voice names, and accent and gender are parsed from them.
 */
package com.eldelin.expressions.services.tts

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.text.TextUtils
import java.util.Locale

class TtsServiceImpl : TtsService {

    private var textToSpeech: TextToSpeech? = null
    private val availableVoices = mutableListOf<TtsVoice>()
    private var isReady = false
    private var refCount = 0

    override fun init(context: Context, onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        // Clamping at zero keeps extra release calls from leaving a negative count that a later
        // init would not lift back to one.
        refCount = maxOf(refCount, 0) + 1

        // Once an engine is ready, later users share it and get onSuccess right away instead of
        // starting a second engine.
        if (isReady) {
            onSuccess?.invoke()
        } else {
            textToSpeech = TextToSpeech(context) { status ->
                // An engine released before it reported is not marked ready.
                if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                    try {
                        textToSpeech?.let { configureTextToSpeech(it) }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Only names beginning en-gb, en-GB, en-us or en-US are kept, sorted
                            // by name ignoring case.
                            textToSpeech?.voices
                                ?.filter { Regex("\\Aen-(gb|GB|us|US)").containsMatchIn(it.name)  }
                                ?.map { transformVoice(it) }
                                ?.sortedWith { t1, t2 ->
                                    t1.value.compareTo(t2.value, ignoreCase = true)
                                }
                                ?.let {
                                    availableVoices.addAll(it)
                                }
                        }

                        isReady = true

                        onSuccess?.invoke()
                    } catch (e: Exception) {
                        isReady = false
                        onError?.invoke()
                    }
                } else {
                    isReady = false
                    onError?.invoke()
                }
            }
        }
    }

    /**
     * Returns the backing list itself, so a later release empties what the caller holds.
     */
    override fun getAvailableVoices(): List<TtsVoice> = availableVoices

    override fun findVoiceByValue(value: String): TtsVoice? {
            if (value.isBlank()) { return null }

            // Matches the exact, case-sensitive name.
            return availableVoices.find { TextUtils.equals(it.value, value) }
    }

    override fun createTtsVoice(value: String): TtsVoice? {
        // Builds a voice from any non-blank name without checking that the engine offers it.
        return if (value.isBlank()) null else createVoiceFromValue(value)
    }

    override fun release() {
        // The engine is torn down only when the last user releases it.
        refCount--

        if (refCount <= 0) {
            textToSpeech?.shutdown()
            availableVoices.clear()
            textToSpeech = null
            isReady = false
        }
    }

    override fun isReady(): Boolean = isReady

    override fun speak(sentence: String, voice: String?) {
        // Calls made before the engine reports success are dropped silently.
        if (!isReady) return
        textToSpeech?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val nativeVoice = findVoice(voice)
                // An unknown or null voice leaves whichever voice was set before.
                if (nativeVoice != null) {
                    it.voice = nativeVoice
                }

                // QUEUE_FLUSH discards anything still queued, so each call interrupts the previous
                // sentence.
                it.speak(sentence, TextToSpeech.QUEUE_FLUSH, null, "")
            } else {
                it.speak(sentence, TextToSpeech.QUEUE_FLUSH, null)
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun transformVoice(voice: Voice): TtsVoice = createVoiceFromValue(voice.name)

    private fun createVoiceFromValue(value: String): TtsVoice {
        // Any name not starting with en-gb or en-GB is classed US, including non-English names
        // passed to createTtsVoice.
        val accent = if (Regex("\\Aen-(gb|GB)").containsMatchIn(value)) TtsVoice.ACCENT_GB
                     else TtsVoice.ACCENT_US
        // "female" is tested first because it contains "male". For example, en-GB-female gives
        // ACCENT_GB and GENDER_FEMALE rather than male.
        val gender = if (value.contains("female", true)) TtsVoice.GENDER_FEMALE
                     else if (value.contains("male", true)) TtsVoice.GENDER_MALE
                     else TtsVoice.GENDER_UNKNOWN

        return TtsVoice(accent, gender, value)
    }

    private fun configureTextToSpeech(textToSpeech: TextToSpeech) {
        textToSpeech.language = Locale.ENGLISH
    }

    private fun findVoice(voice: String?): Voice? {
        if (voice == null) return null
        val tts = textToSpeech ?: return null
        val voices = tts.voices ?: return null

        // Searches the engine's full voice list, not the filtered availableVoices.
        return voices.find { TextUtils.equals(it.name,voice) }
    }
}
