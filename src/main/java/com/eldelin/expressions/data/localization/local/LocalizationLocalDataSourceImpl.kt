/*
 * Loads the translation from memory if present, otherwise by parsing a bundled JSON asset with
 * Gson.
 */
package com.eldelin.expressions.data.localization.local

import android.app.Application

import com.google.gson.Gson
import com.eldelin.expressions.data.localization.models.TranslationDataImpl
import com.eldelin.expressions.domain.localization.models.Translation

import io.reactivex.Maybe
import io.reactivex.Single

import java.io.InputStreamReader

import javax.inject.Inject

class LocalizationLocalDataSourceImpl
@Inject
constructor(
    private val application: Application,
    private val gson: Gson
) : LocalizationLocalDataSource {

    private var translation: Translation? = null

    // Reads the asset only when the memory step completes empty.
    override fun loadTranslation(): Single<Translation> =
        loadTranslationFromMemory()
            .switchIfEmpty(loadTranslationFromAssets())

    // Maybe.fromCallable completes empty when the callable returns null, which triggers the asset
    // fallback.
    private fun loadTranslationFromMemory(): Maybe<Translation> = Maybe.fromCallable { translation }

    private fun loadTranslationFromAssets(): Single<Translation> =
        Single.fromCallable {
            // Use closes the asset stream after parsing, even if parsing throws; an error then
            // reaches the subscriber through the Single.
            application.assets.open("translation.json").use {
                gson.fromJson(
                    InputStreamReader(it),
                    TranslationDataImpl::class.java
                )
            }
        }
}
