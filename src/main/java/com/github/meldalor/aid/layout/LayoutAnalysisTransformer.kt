/*
 * Formats analyses for display and orders them for the list.
 */
package com.github.meldalor.aid.layout

import com.github.meldalor.aid.layout.analysis.LayoutAnalysis
import com.github.meldalor.aid.layout.analysis.isWarned

import java.text.DecimalFormat

internal val LayoutAnalysis.layoutInfo: String
    get() {
        // The id is written in hex, so a name of main with id 255 gives "main - 0xff".
        return "$layoutName - 0x${layoutId.toString(16)}"
    }

/**
 * A no-argument DecimalFormat follows the default locale, so 1234.5 may show as "1,234.5" in one
 * locale and differently in another.
 */
private val formatter = DecimalFormat()

internal val LayoutAnalysis.Success.formattedRenderTime: String
    get() = formatter.format(renderTime)

// Non-successes come first, ordered by name; successes follow, warned ones first, then slowest first.
internal fun sort(items: List<LayoutAnalysis>): List<LayoutAnalysis> {
    return items.sortedWith { o1, o2 ->
        if (o1 is LayoutAnalysis.Success && o2 is LayoutAnalysis.Success) {
            val o1Warned = o1.isWarned
            val o2Warned = o2.isWarned
            // If both are warned or both are not, the slower one comes first: with renderTime 10
            // for o1 and 30 for o2, 30 - 10 gives 20, so o1 sorts after o2.
            return@sortedWith if (o1Warned == o2Warned) {
                (o2.renderTime - o1.renderTime).toInt()
            } else {
                if (o1Warned) -1 else 1
            }
        } else if (o1 is LayoutAnalysis.Success) {
            return@sortedWith 1
        } else if (o2 is LayoutAnalysis.Success) {
            return@sortedWith -1
        }

        // String compareTo goes by character code, so names starting in uppercase sort before
        // lowercase ones.
        return@sortedWith o1.layoutName.compareTo(o2.layoutName)
    }
}
