/*
 * Robolectric tests of LayoutAnalysisAdapter and the sort function over layout results: a Success
 * carries a name, resource ID and render time, an Error a name, ID and message. One test binds one
 * of each into a RecyclerView and checks row texts, time colour and clicks; the other checks sort
 * order.
 */
package com.github.meldalor.aid.layout

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.meldalor.aid.R
import com.github.meldalor.aid.layout.analysis.LayoutAnalysis
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutAnalysisAdapterTest {
    private val slow = LayoutAnalysis.Success("slow_item", 0x7f0b0001, 40.0)
    private val fast = LayoutAnalysis.Success("fast_item", 0x7f0b0002, 3.5)
    private val broken = LayoutAnalysis.Error("broken_item", 0x7f0b0003, "Binary XML file line #3")

    @Test
    fun showsEachKindInItsRowAndReportsTheClickedOne() {
        val clicked = mutableListOf<LayoutAnalysis>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = LayoutAnalysisAdapter { clicked += it }.apply { bind(listOf(slow, broken)) }
        }
        activity.setContentView(list)
        // Measuring and laying out by hand creates the rows so getChildAt finds them.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)

        val success = list.getChildAt(0)
        assertEquals("slow_item - 0x7f0b0001", success.findViewById<TextView>(R.id.layoutInfo).text)
        val time = success.findViewById<TextView>(R.id.renderTime)
        // 40.0 is shown without a decimal, and a time this slow is coloured red.
        assertEquals("40", time.text)
        assertEquals(Color.RED, time.currentTextColor)
        val error = list.getChildAt(1)
        assertEquals("broken_item - 0x7f0b0003", error.findViewById<TextView>(R.id.layoutInfo).text)
        assertEquals("Binary XML file line #3", error.findViewById<TextView>(R.id.errorMessage).text)

        error.performClick()
        success.performClick()
        // Clicks report the bound item, in tap order.
        assertEquals(listOf(broken, slow), clicked)
    }

    @Test
    fun sortPutsErrorsByNameThenWarnedThenSlowestFirst() {
        val other = LayoutAnalysis.Error("another_item", 0x7f0b0004, "missing view")
        val medium = LayoutAnalysis.Success("medium_item", 0x7f0b0005, 9.0)
        // Errors come first by name, another_item before broken_item, then successes from slowest:
        // 40, 9, 3.5.
        assertEquals(listOf(other, broken, slow, medium, fast), sort(listOf(fast, broken, medium, slow, other)))
    }
}
