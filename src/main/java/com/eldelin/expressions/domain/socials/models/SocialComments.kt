/*
 * Read-only shape of a comments result: the comment posts, the deleted ids and a nullable modified
 * date.
 */
package com.eldelin.expressions.domain.socials.models

import java.util.Date

interface SocialComments {
    val comments: List<SocialPost>
    val deletedIds: List<Long>
    val dateModified: Date?
}
