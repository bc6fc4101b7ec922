/*
 * Holds the rows shown for one post's likes. Each row kind passes an id used for diffing: likes
 * pass the user id, loading rows pass 0 and error rows pass -1.
 */
package com.eldelin.expressions.presentation.socials.likes.uimodels

data class SocialLikeUiModel(val postId: Long, val items: List<DataItem>) {
  sealed class DataItem(val id: Long) {
    data class LikeItem(
        val userId: Long,
        val userName: String,
        val photoUrl: String? = null,
        val dateTime: String
    ) : DataItem(userId)

    data class LoadingItem(val loadingMessage: String?) : DataItem(0)
    data class ErrorItem(val message: String?) : DataItem(-1)
  }
}
