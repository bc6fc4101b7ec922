/*
 * Read-only pairing of a post id with a numeric timestamp.
 */
package com.eldelin.expressions.domain.socials.models

interface SocialMetadata {
    val postId: Long
    val timestamp: Long
}
