/*
 * Header row model that reads the phrase's sentence and explanation on each access.
 */
package com.eldelin.expressions.presentation.details.phrase.uimodels

import com.eldelin.expressions.domain.expressions.models.Phrase

class HeaderUiModel(private val phrase: Phrase) : PhraseItemUiModel {

    /**
     * A null sentence or explanation becomes an empty string.
     */
    val title: String
        get() {
            return phrase.sentence ?: ""
        }

    val description: String
        get() {
            return phrase.explanation ?: ""
        }
}
