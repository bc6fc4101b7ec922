/*
 * Pairs each named post kind with its integer code from SocialPost, so both forms stay in step.
 */
package com.eldelin.expressions.domain.socials.models

enum class SocialPostType(val id: Int) {
    Topic(SocialPost.Type_Topic),
    Phrase(SocialPost.Type_Phrase),
    Comment(SocialPost.Type_Comment),
    Reply(SocialPost.Type_Reply),
    Unknown(SocialPost.Type_Unknown)
}
