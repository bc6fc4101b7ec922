/*
 * Immutable value carrying a package name, star count, message and several identifying strings.
 */
package com.eldelin.expressions.domain.customercare.models

data class Feedback(
    val packageName: String,
    val numberOfStars: Int,
    val message: String,
    val udid: String,
    val emailOrUsername: String,
    val lng: String,
    val version: String
)
