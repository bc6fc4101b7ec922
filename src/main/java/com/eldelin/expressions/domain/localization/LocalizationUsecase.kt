/*
 * Looks up labels in a Translation that is fetched from the repository once, on first use.
 */
package com.eldelin.expressions.domain.localization

import com.eldelin.expressions.domain.localization.models.Translation

import javax.inject.Inject

class LocalizationUsecase @Inject constructor(
        private val repository: LocalizationRepository
) {

    /**
     * The first access blocks the calling thread; if the fetch fails the error is thrown there,
     * and lazy tries again on the next access.
     */
    private val localization: Translation by lazy { repository.getTranslation().blockingGet() };

    /**
     * A key with no label falls back to itself, so localize("x") returns "x".
     */
    fun localize(key: String): String = localization.labels[key] ?: key;

}
