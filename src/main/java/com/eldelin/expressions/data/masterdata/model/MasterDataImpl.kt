/*
 * Gson model of master data where JSON key "1" holds the voice type options and key "2" holds the
 * sort options.
 */
package com.eldelin.expressions.data.masterdata.model

import com.google.gson.annotations.SerializedName
import com.eldelin.expressions.domain.masterdata.models.MasterData

data class MasterDataImpl(
        @SerializedName("1")
        override val voiceTypes: List<OptionImpl>,
        @SerializedName("2")
        override val sort: List<OptionImpl>
) : MasterData
