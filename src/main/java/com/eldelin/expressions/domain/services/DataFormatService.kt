package com.eldelin.expressions.domain.services

import java.util.Date

interface DataFormatService {

    /**
     * Intended to produce a relative label such as "now" or "5 minutes ago", falling back to a
     * calendar date for older times.
     */
    fun formatTimePassed(sinceDate: Date, currentDate: Date = Date()): String

    fun formatLikeCount(count: Long): String?

    fun formatReplyCount(count: Long): String?

    /**
     * Numeric format.
     * @param number an input value to format.
     * @param separator a separator.
     * @param prefix formatted input value prefix.
     * @param postfix formatted input value postfix.
     * @return formatted value.
     */
    fun format(number: Int, separator: Char = '\'', prefix: String? = null, postfix: String? = null): String

    /**
     * Numeric format.
     * @param number an input value to format.
     * @param separator a separator.
     * @param prefix formatted input value prefix.
     * @param postfix formatted input value postfix.
     * @return formatted value.
     */
    fun format(number: Long, separator: Char = '\'', prefix: String? = null, postfix: String? = null): String
}
