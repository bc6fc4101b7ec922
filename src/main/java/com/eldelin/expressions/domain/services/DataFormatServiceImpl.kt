/*
 * Turns dates into relative-time text and numbers into strings with digit-group separators.
 * formatTimePassed works down through seconds, minutes, hours and days, and switches to a
 * US-locale date pattern once two or more days have passed. formatLikeCount and formatReplyCount
 * pass positive counts to format and return null otherwise. Both format overloads share the
 * companion's internalFormat. The two SimpleDateFormat instances are created lazily and kept per
 * instance.
 */
package com.eldelin.expressions.domain.services

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DataFormatServiceImpl : DataFormatService {

    private val fullDateFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy, MMM dd 'at' HH:mm", Locale.US)
    }

    private val withoutYearDateFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat("MMM dd 'at' HH:mm", Locale.US)
    }

    override fun formatTimePassed(sinceDate: Date, currentDate: Date): String {
        // A sinceDate later than currentDate is clamped to 0 and reads as now; integer division
        // drops leftover milliseconds, so 59999 ms gives 59 s.
        val diffInSeconds = Math.max(currentDate.time - sinceDate.time, 0) / 1000
        // less than a minute
        if (diffInSeconds < 60) {
            return "now"
        }
        // less than an hour
        val diffInMinutes = diffInSeconds / 60
        if (diffInMinutes == 1L) {
            return "a minute ago"
        }
        if (diffInMinutes < 60) {
            return "$diffInMinutes minutes ago"
        }
        // less than a day
        val diffInHours = diffInMinutes / 60
        if (diffInHours == 1L) {
            return "an hour ago"
        }
        if (diffInHours < 24) {
            return "$diffInHours hours ago"
        }
        // the same year or before
        val diffInDays = diffInHours / 24
        // Days are whole days, so 47 hours reads as yesterday and 48 hours moves to a dated
        // string.
        if (diffInDays == 1L) {
            return "yesterday"
        }
        // Calendar.getInstance uses the default time zone, so the same-year check around New Year
        // depends on it.
        val currentYear = Calendar.getInstance().run {
            time = currentDate
            get(Calendar.YEAR)
        }
        val dateYear = Calendar.getInstance().run {
            time = sinceDate
            get(Calendar.YEAR)
        }
        if (currentYear == dateYear) {
            return withoutYearDateFormatter.format(sinceDate)
        }
        return fullDateFormatter.format(sinceDate)
    }

    override fun formatLikeCount(count: Long): String? {
        // Zero and negative counts give null rather than "0".
        if (count > 0) {
            return format(count)
        }
        return null
    }

    override fun formatReplyCount(count: Long): String? {
        if (count > 0) {
            return format(count)
        }
        return null
    }

    override fun format(number: Int, separator: Char, prefix: String?, postfix: String?): String {
        return internalFormat(number.toString(), number > 0, separator, prefix, postfix)
    }

    override fun format(number: Long, separator: Char, prefix: String?, postfix: String?): String {
        return internalFormat(number.toString(), number > 0L, separator, prefix, postfix)
    }

    companion object {

        private fun internalFormat(number: String, isPositive: Boolean, separator: Char, prefix: String?, postfix: String?): String {
            val builder = StringBuilder(number)
            var count = builder.length
            // For non-positive input one is subtracted for the minus sign; for zero this gives 0,
            // so "0" gets no separator.
            var value = if (isPositive) count else count - 1
            if (value > 0) {
                // After this decrement value / 3 is the separator count: 7 digits give 2, and 3
                // digits give 0.
                value -= 1
                // size of the first group, might be less than 3
                val firstGroupSize = count - (value / 3) * 3
                // Inserting from the rightmost position leftward keeps earlier offsets valid:
                // 1234567 gets a separator at 4 and then at 1, giving 1'234'567, while -1234 gives
                // -1'234.
                for (i in (0..(value / 3) - 1).reversed()) {
                    builder.insert(firstGroupSize + (i * 3), separator)
                }
            }
            // Prefix and postfix are added after grouping, so they never shift separator
            // positions.
            if (prefix != null) {
                builder.insert(0, prefix)
            }
            if (postfix != null) {
                builder.append(postfix)
            }
            return builder.toString()
        }
    }
}
