/*
 * Source of MasterData, delivered as a single RxJava value or an error.
 */
package com.eldelin.expressions.domain.masterdata

import com.eldelin.expressions.domain.masterdata.models.MasterData

import io.reactivex.Single

interface MasterDataRepository {
    fun getMasterData(): Single<MasterData>;
}
