/*
 * Represents one comment for display and lets a sortable list order and diff it: compare orders by
 * id, areItemsTheSame matches by id alone, and areContentsTheSame needs full data-class equality.
 */
package com.eldelin.expressions.presentation.socials.posts.uimodels

import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.presentation.shared.recyclerview.uimodels.ISortableUiModel

data class SocialCommentUiModel(
    val id: Long,
    val username: String,
    val photoUrl: String? = null,
    val comment: String,
    val dateTime: String,
    val reply: String?,
    val like: String?,
    val isLiked: Boolean,
    val isEditable: Boolean,
    val isReplyable: Boolean,
    val model: SocialPost
) : SocialUiModel(), ISortableUiModel {
    // Higher ids sort first
    override fun compare(item: ISortableUiModel): Int {
        if (item is SocialCommentUiModel) {
            // Only the sign of the difference matters: for ids 7 and 5, diff is 2, so this item
            // returns -1 and is placed first.
            val diff = this.id - item.id

            if (diff != 0L) {
                return when {
                    diff > 0 -> {
                        -1
                    }
                    else -> {
                        1
                    }
                }
            }
        }

        // Equal ids, or an item that is not a comment, compare as equal.
        return 0
    }

    override fun areContentsTheSame(item: ISortableUiModel): Boolean {
        return item is SocialCommentUiModel && this == item
    }

    override fun areItemsTheSame(item: ISortableUiModel): Boolean {
        return item is SocialCommentUiModel && this.id == item.id
    }
}
