/*
 * Gson model for one topic in the bundled data, read from numeric JSON keys, holding its
 * StoredPhrase list and exposed as a Topic.
 */
package com.eldelin.expressions.data.expressions.local.models

import com.google.gson.annotations.SerializedName
import com.eldelin.expressions.domain.expressions.models.Topic

internal data class StoredTopic(
        @field:SerializedName("1")
        override val id: Long = 0,
        @field:SerializedName("2")
        override val title: String,
        @field:SerializedName("3")
        override val description: String,
        @field:SerializedName("4")
        override val socialId: Long,
        @field:SerializedName("5")
        override var phrases: ArrayList<StoredPhrase> = ArrayList()
) : Topic
