/*
 * Read-only user identity. Here photoUrl is non-null, unlike in SocialLike.
 */
package com.eldelin.expressions.domain.socials.models

interface SocialUser {
    val id: Long
    val photoUrl: String
    val name: String
}
