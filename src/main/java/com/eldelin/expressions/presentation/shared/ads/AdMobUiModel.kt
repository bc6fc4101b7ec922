/*
 * Ad unit id plus one of two banner sizes for an ad row.
 */
package com.eldelin.expressions.presentation.shared.ads

data class AdMobUiModel(val adUnitId: String, val size: Size) {
    enum class Size { LARGE_BANNER, MEDIUM_RECTANGLE }
}
