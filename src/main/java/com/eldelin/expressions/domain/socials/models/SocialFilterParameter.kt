/*
 * Holds the string keys for the date-range filter parameters "from" and "to".
 */
package com.eldelin.expressions.domain.socials.models

object SocialFilterParameter {
    const val DATE_FROM = "dateFrom"
    const val DATE_TO = "dateTo"
}
