package com.eldelin.expressions.domain.services

import java.text.Normalizer

/**
 * NFD splits each accented letter into a base letter plus combining marks, and \p{Mn} then removes
 * those marks.
 */
object StrUtil {
    /**
     * Drops diacritical marks, e.g. "Días" -> "Dias"; null gives "".
     */
    fun removeAccent(text: String?): String =
            Normalizer.normalize(text ?: "", Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")
}
