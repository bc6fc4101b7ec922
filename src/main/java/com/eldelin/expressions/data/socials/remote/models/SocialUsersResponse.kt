/*
 * Holds decoded user records; url lives in the body, so equality ignores it.
 */
package com.eldelin.expressions.data.socials.remote.models

import com.eldelin.expressions.data.socials.datamodels.SocialUserDataModel

data class SocialUsersResponse constructor(
    var results: List<SocialUserDataModel>
) {
    var url: String? = null
}
