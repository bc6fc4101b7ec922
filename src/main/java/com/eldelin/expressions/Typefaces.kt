/*
 * Loads four Roboto faces from the assets fonts folder. Each one is created on first access and
 * reused after that, and App keeps a single lazy instance.
 */
package com.eldelin.expressions

import android.content.res.AssetManager
import android.graphics.Typeface

class Typefaces(assetMgr: AssetManager) {

    val bold: Typeface by lazy {
        Typeface.createFromAsset(assetMgr, "fonts/Roboto-Bold.ttf")
    }
    val medium: Typeface by lazy {
        Typeface.createFromAsset(assetMgr, "fonts/Roboto-Medium.ttf")
    }
    val regular: Typeface by lazy {
        Typeface.createFromAsset(assetMgr, "fonts/Roboto-Regular.ttf")
    }
    val italic: Typeface by lazy {
        Typeface.createFromAsset(assetMgr, "fonts/Roboto-Italic.ttf")
    }
}
