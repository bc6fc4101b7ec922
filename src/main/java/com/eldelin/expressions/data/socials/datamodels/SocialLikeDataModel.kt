/*
 * Gson-mapped record of one like on a social item, exposed through SocialLike; photoUrl may be
 * null.
 */
package com.eldelin.expressions.data.socials.datamodels

import com.google.gson.annotations.SerializedName
import com.eldelin.expressions.domain.socials.models.SocialLike

import java.util.Date

/**
 * Each JSON key matches its property name.
 */
class SocialLikeDataModel(

    @SerializedName("socialId") override val socialId: Long,
    @SerializedName("userId") override val userId: Long,
    @SerializedName("name") override val name: String,
    @SerializedName("photoUrl") override val photoUrl: String? = null,
    @SerializedName("dateCreated") override val dateCreated: Date

) : SocialLike
