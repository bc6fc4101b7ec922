/*
 * Fills an about section view from a SettingAboutUiModel. Each bind stores the model and runs
 * one-time setup on its first call. It then writes the header, version and privacy-policy title.
 * The click listener reads the stored model at tap time, so a tap always reports the most recently
 * bound model rather than the first one.
 */
package com.eldelin.expressions.presentation.settings.views

import android.view.View
import android.widget.TextView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.settings.uimodels.SettingAboutUiModel

class SettingAboutViewHolder(
    val itemView: View,
    private val typefaces: Typefaces,
    private val openPrivacyPolicy: (SettingAboutUiModel) -> Unit,
) {
    /**
     * Guards init so the typeface and listener are set once, however often bind runs.
     */
    private var isInitialized = false
    private val headerText: TextView by lazy { itemView.findViewById<TextView>(R.id.aboutHeader) }
    private val versionName: TextView by lazy { itemView.findViewById<TextView>(R.id.aboutVersion) }
    private val privacyPolicy: TextView by lazy { itemView.findViewById<TextView>(R.id.aboutPrivacyPolicy) }
    private var uiModel: SettingAboutUiModel? = null

    fun bind(uiModel: SettingAboutUiModel) {
        // Stored before init runs, so the listener set there finds a model on the first tap.
        this.uiModel = uiModel
        if (!isInitialized) {
            isInitialized = true
            init()
        }

        headerText.text = uiModel.sectionHeader
        versionName.text = uiModel.versionName
        privacyPolicy.text = uiModel.privacyPolicyTitle
    }

    fun init() {
        headerText.typeface = typefaces.medium
        // The model is looked up when tapped, so rebinding needs no new listener.
        privacyPolicy.setOnClickListener { uiModel?.also { openPrivacyPolicy(it) } }
    }
}
