/*
 * Describes a post of any kind. postType holds one of the integer codes in the companion object,
 * and parentId is null when the post has no parent.
 */
package com.eldelin.expressions.domain.socials.models

import java.util.Date

interface SocialPost {
    val id: Long
    val parentId: Long?
    val user: SocialUser
    val postType: Int
    val commentCount: Long
    /**
     * This is the only property that can be reassigned. All the others are read-only.
     */
    var likeCount: Long
    val content: String
    val dateCreated: Date
    val dateModified: Date
    val isLiked: Boolean
    val isEditable: Boolean

    companion object {
        const val Type_Unknown = 99
        const val Type_Topic = 1
        const val Type_Phrase = 2
        const val Type_Comment = 30
        const val Type_Reply = 40
    }
}
