/*
 * One selectable option parsed by Gson, with its name, value and label read from JSON keys "1",
 * "2" and "3".
 */
package com.eldelin.expressions.data.masterdata.model

import com.google.gson.annotations.SerializedName
import com.eldelin.expressions.domain.masterdata.models.Option

data class OptionImpl(
        @SerializedName("1")
        override val name: String,
        @SerializedName("2")
        override val value: String,
        @SerializedName("3")
        override val label: String
) : Option
