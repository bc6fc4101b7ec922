/*
 * Read-only like and comment counts for one id, plus whether it is liked.
 */
package com.eldelin.expressions.domain.socials.models

interface SocialStatistic {
    val id: Long
    val like: Long
    val comment: Long
    val isLiked: Boolean
}
