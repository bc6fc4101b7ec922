/*
 * Holds decoded like records, plus an optional url.
 */
package com.eldelin.expressions.data.socials.remote.models

import com.eldelin.expressions.data.socials.datamodels.SocialLikeDataModel

data class SocialLikesResponse constructor(
    var results: List<SocialLikeDataModel>
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var url: String? = null
}
