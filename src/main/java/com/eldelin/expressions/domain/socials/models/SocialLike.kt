/*
 * Read-only shape of one like record, with a nullable photo URL and a non-null creation date.
 */
package com.eldelin.expressions.domain.socials.models

import java.util.Date

interface SocialLike {
    val socialId: Long
    val userId: Long
    val photoUrl: String?
    val name: String
    val dateCreated: Date
}
