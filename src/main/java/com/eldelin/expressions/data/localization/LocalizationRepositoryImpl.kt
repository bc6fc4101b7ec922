/*
 * Domain repository for translations that takes everything from the local source; no remote source
 * is involved.
 */
package com.eldelin.expressions.data.localization

import com.eldelin.expressions.data.localization.local.LocalizationLocalDataSource
import com.eldelin.expressions.domain.localization.LocalizationRepository
import com.eldelin.expressions.domain.localization.models.Translation

import io.reactivex.Single

import javax.inject.Inject

class LocalizationRepositoryImpl
@Inject
constructor(
    private val localDataSource: LocalizationLocalDataSource
) : LocalizationRepository {

    // Passes the local Single through unchanged, including any caching and errors.
    override fun getTranslation(): Single<Translation> = localDataSource.loadTranslation()
}
