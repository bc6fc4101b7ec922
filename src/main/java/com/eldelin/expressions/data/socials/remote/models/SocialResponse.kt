/*
 * Single-post reply: one decoded post, plus nullable creation and modification dates and url.
 */
package com.eldelin.expressions.data.socials.remote.models

import com.eldelin.expressions.data.socials.datamodels.SocialPostDataModel
import java.util.Date

data class SocialResponse constructor(
    val result: SocialPostDataModel,
    var dateCreated: Date?,
    var dateModified: Date?,
    var url: String?
)
