/*
 * Gson-mapped pairing of a post id with a timestamp, exposed to the domain as SocialMetadata.
 */
package com.eldelin.expressions.data.socials.datamodels

import com.google.gson.annotations.SerializedName
import com.eldelin.expressions.domain.socials.models.SocialMetadata

data class SocialMetadataDataModel(

    @SerializedName("postId") override val postId: Long,
    @SerializedName("timestamp") override val timestamp: Long

) : SocialMetadata
