/*
 * Serves master data from an in-memory cache, and reads and parses the bundled JSON asset with
 * Gson when nothing is cached yet. A successful asset load fills the cache, so later calls skip
 * parsing.
 */
package com.eldelin.expressions.data.masterdata

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.eldelin.expressions.data.masterdata.model.MasterDataImpl
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.domain.masterdata.MasterDataRepository
import com.eldelin.expressions.domain.masterdata.models.MasterData
import io.reactivex.Single
import java.io.InputStreamReader
import javax.inject.Inject

class MasterDataRepositoryImpl @Inject constructor(
        private val applicationService: ApplicationService, private val gson: Gson) : MasterDataRepository {

    private var masterData: MasterData? = null

    // A missing in-memory copy fails the first Single, which then falls back to the bundled asset.
    override fun getMasterData(): Single<MasterData> =
            loadFromMemory().onErrorResumeNext(loadFromAssets())

    /**
     * The resource is opened and parsed only on subscription, and use closes the stream even if
     * parsing throws.
     */
    private fun loadFromAssets(): Single<MasterData> {
        return Single.fromCallable {
            applicationService.loadResource(FILE).use { inputStream ->
                val reader = JsonReader(InputStreamReader(inputStream, "UTF-8"))
                // Parses into the concrete MasterDataImpl, since Gson cannot instantiate the
                // MasterData interface itself.
                return@fromCallable this.gson.fromJson<MasterData>(
                        reader, MasterDataImpl::class.java)
            }
        }.doOnSuccess { masterData = it }
    }

    private fun loadFromMemory(): Single<MasterData> {
        return Single.fromCallable { masterData }
    }

    companion object {
        private val FILE = "masterdata.json"
    }
}
