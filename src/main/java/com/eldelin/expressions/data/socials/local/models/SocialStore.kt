/*
 * Mutable record pairing a post id with its post model, a modification date and the ids of its
 * comments.
 */
package com.eldelin.expressions.data.socials.local.models

import com.eldelin.expressions.data.socials.datamodels.SocialPostDataModel
import java.util.ArrayList
import java.util.Date

class SocialStore {
    var postId: Long = 0
    var post: SocialPostDataModel? = null
    var dateModified: Date? = null
    var commentIds: List<Long> = ArrayList()
}
