/*
 * Gson-mapped reply carrying a page of comment posts and the ids of deleted comments, exposed to
 * domain code through SocialComments. Because every constructor parameter has a default, absent
 * keys leave empty lists or nulls.
 */
package com.eldelin.expressions.data.socials.remote.models

import com.google.gson.annotations.SerializedName
import com.eldelin.expressions.data.socials.datamodels.SocialPostDataModel
import com.eldelin.expressions.domain.socials.models.SocialComments
import com.eldelin.expressions.domain.socials.models.SocialPost
import java.util.Date

data class SocialCommentsResponse(
    @SerializedName("results") val results: List<SocialPostDataModel> = ArrayList(),
    @SerializedName("deletedCommentIds") val deletedCommentIds: List<Long> = ArrayList(),
    @SerializedName("dateCreated") val dateCreated: Date? = null,
    @SerializedName("dateModified") override val dateModified: Date? = null,
    @SerializedName("url") val url: String? = null
) : SocialComments {
    /**
     * Returns the parsed list itself without copying; the upcast to SocialPost compiles because
     * each SocialPostDataModel is a SocialPost.
     */
    override val comments: List<SocialPost> get() {
        return results
    }

    override val deletedIds: List<Long> get() {
        return deletedCommentIds
    }
}
