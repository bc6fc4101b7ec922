/*
 * Pulls option lists out of master data, fetching it anew and blocking on every call.
 */
package com.eldelin.expressions.domain.masterdata

import com.eldelin.expressions.domain.masterdata.models.Option

import javax.inject.Inject

class MasterDataUsecase @Inject constructor(private val repository: MasterDataRepository) {
    /**
     * Any error from the fetch or the mapping gives an empty list instead of throwing; the options
     * are copied into a new ArrayList.
     */
    fun getVoiceTypes(): List<Option> = repository.getMasterData().map { it.voiceTypes }
        .map { ArrayList(it) }
        .onErrorReturnItem(ArrayList<Option>())
        .blockingGet();

    /**
     * The same fallback to an empty list, applied to the sort options.
     */
    fun getSortOptions(): List<Option> = repository.getMasterData().map { it.sort }
        .map { ArrayList(it) }
        .onErrorReturnItem(ArrayList())
        .blockingGet();
}
