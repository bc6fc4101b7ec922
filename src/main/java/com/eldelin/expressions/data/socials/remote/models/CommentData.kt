package com.eldelin.expressions.data.socials.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Request body of a posted or edited comment.
 */
data class CommentData(@SerializedName("comment") val comment: String)
