/*
 * Gson-mapped user record that implements the domain SocialUser; each JSON key is spelled the same
 * as its property.
 */
package com.eldelin.expressions.data.socials.datamodels

import com.google.gson.annotations.SerializedName
import com.eldelin.expressions.domain.socials.models.SocialUser

data class SocialUserDataModel(

    @SerializedName("id") override val id: Long,
    @SerializedName("photoUrl") override val photoUrl: String,
    @SerializedName("name") override val name: String

) : SocialUser
