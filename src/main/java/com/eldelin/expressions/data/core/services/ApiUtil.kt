package com.eldelin.expressions.data.core.services

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats dates for query strings and headers in the pattern the API's Gson uses, in UTC.
 */
object ApiUtil {
    /**
     * A new formatter is made per call because SimpleDateFormat is not thread-safe. Z writes the
     * offset as +0000.
     */
    fun to8601UtcTime(date: Date): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(date)
}
