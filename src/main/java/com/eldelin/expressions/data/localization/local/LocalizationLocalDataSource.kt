/*
 * Contract for loading the app's translation from local storage.
 */
package com.eldelin.expressions.data.localization.local

import com.eldelin.expressions.domain.localization.models.Translation

import io.reactivex.Single

interface LocalizationLocalDataSource {

    fun loadTranslation(): Single<Translation>
}
