/*
 * Gson model for one phrase in the bundled data, read from the numeric JSON keys "1" to "6" and
 * exposed as a Phrase.
 */
package com.eldelin.expressions.data.expressions.local.models

import com.google.gson.annotations.SerializedName
import com.eldelin.expressions.domain.expressions.models.Phrase

internal data class StoredPhrase(
        @field:SerializedName("1")
        override val id: Long = 0,
        @field:SerializedName("2")
        override val topicId: Long = 0,
        @field:SerializedName("3")
        override val sentence: String? = null,
        @field:SerializedName("4")
        override val explanation: String? = null,
        @field:SerializedName("5")
        override val pronunciations: List<String> = arrayListOf(),
        @field:SerializedName("6")
        override val socialId: Long = 0
) : Phrase
