/*
 * Languages offered to the user, each with a display label and a two-letter code; Vietnam maps to
 * "vi".
 */
package com.eldelin.expressions.domain.localization.models

enum class Language {
    English,
    Vietnam;

    fun getLabel(): String = when (this) {
        English -> "English";
        Vietnam -> "Tiếng Việt";
    }

    fun getIso2Code(): String = when (this) {
        English -> "en";
        Vietnam -> "vi";
    }
}
