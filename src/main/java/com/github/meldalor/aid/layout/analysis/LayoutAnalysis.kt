package com.github.meldalor.aid.layout.analysis

/**
 * Result of inflating and drawing one layout: its render time in milliseconds, or the error.
 */
sealed class LayoutAnalysis(val layoutName: String, val layoutId: Int) {
    /**
     * renderTime is in milliseconds. isWarned is true only above 16.0, so exactly 16.0 is not
     * warned.
     */
    class Success(layoutName: String, layoutId: Int, val renderTime: Double) : LayoutAnalysis(layoutName, layoutId)
    class Error(layoutName: String, layoutId: Int, val errorMessage: CharSequence) : LayoutAnalysis(layoutName, layoutId)
}

/** One frame at 60 fps. */
private const val WARNING_RENDER_TIME = 16.0

/** A render slower than one frame. */
val LayoutAnalysis.Success.isWarned: Boolean
    get() = renderTime > WARNING_RENDER_TIME
