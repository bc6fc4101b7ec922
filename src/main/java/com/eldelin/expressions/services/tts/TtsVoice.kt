/*
 * Holds one voice's name with its accent code (1 GB, 2 US) and gender code.
 */
package com.eldelin.expressions.services.tts

data class TtsVoice(val accent: Short, val gender: Short, val value: String) {
    companion object {
        const val ACCENT_GB: Short = 1
        const val ACCENT_US: Short = 2

        const val GENDER_UNKNOWN: Short = 0
        const val GENDER_MALE: Short = 1
        const val GENDER_FEMALE: Short = 2
    }
}
