/*
 * Source of the current Translation, delivered as a single RxJava value or an error.
 */
package com.eldelin.expressions.domain.localization

import com.eldelin.expressions.domain.localization.models.Translation

import io.reactivex.Single

interface LocalizationRepository {
    fun getTranslation(): Single<Translation>;
}
