/*
 * Gson-mapped translation record whose JSON keys version, dateCreated and labels fill the
 * Translation interface's version, creation date and label map.
 */
package com.eldelin.expressions.data.localization.models

import com.google.gson.annotations.SerializedName
import com.eldelin.expressions.domain.localization.models.Translation
import java.util.Date

data class TranslationDataImpl(
    @SerializedName("version")
    override val version: Int,
    @SerializedName("dateCreated")
    override val dateCreated: Date,
    @SerializedName("labels")
    override val labels: Map<String, String>
) : Translation
