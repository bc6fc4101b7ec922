/*
 * Ad row for a RecyclerView whose item view is a full-width FrameLayout. Each bind builds a fresh
 * AdView, replaces whatever the frame held, and starts a request, updating two flags as it loads.
 */
package com.eldelin.expressions.presentation.shared.ads

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * A row holding one banner; the second constructor starts loading at once (preload).
 */
class AdMobViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
    /**
     * Full width with wrapped height, so the row takes the banner's size once it loads.
     */
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {
    // Set only in onAdLoaded; bind does not clear it.
    var adLoaded = false
    // True from bind until the request succeeds or fails.
    var adLoading = false

    constructor(parent: ViewGroup, uiModel: AdMobUiModel) : this(parent) {
        bind(uiModel)
    }

    fun bind(uiModel: AdMobUiModel) {
        adLoading = true
        val adView = AdView(itemView.context)
        adView.setAdUnitId(uiModel.adUnitId)
        adView.setAdSize(when (uiModel.size) {
            AdMobUiModel.Size.LARGE_BANNER -> AdSize.LARGE_BANNER
            AdMobUiModel.Size.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
        })
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                adLoading = false
                adLoaded = true
            }

            // errorCode is ignored; the row stays empty and adLoaded keeps its previous value.
            override fun onAdFailedToLoad(errorCode: Int) {
                adLoading = false
            }
        })
        val container = itemView as FrameLayout
        // Clearing first keeps a single banner in the row when bind is called again.
        container.removeAllViews()
        container.addView(adView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        adView.loadAd(AdRequest.Builder().build())
    }
}
