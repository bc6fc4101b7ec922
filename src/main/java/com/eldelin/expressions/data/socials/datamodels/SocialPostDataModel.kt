/*
 * Post record implementing SocialPost with its author as a concrete SocialUserDataModel; as a data
 * class it gets value equality and copy.
 */
package com.eldelin.expressions.data.socials.datamodels

import com.eldelin.expressions.domain.socials.models.SocialPost

import java.util.Date

data class SocialPostDataModel(

    override val id: Long,
    override val parentId: Long?,
    override val dateCreated: Date,
    override val dateModified: Date,
    override val postType: Int,
    override var likeCount: Long,
    override var commentCount: Long,
    override val user: SocialUserDataModel,
    override val isLiked: Boolean,
    override val isEditable: Boolean,
    override var content: String

) : SocialPost
