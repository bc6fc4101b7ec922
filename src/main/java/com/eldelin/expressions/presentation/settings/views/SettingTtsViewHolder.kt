/*
 * Shows or hides a voice setting row. bind makes the view visible and fills its header and voice
 * texts. hideView sets it to GONE, so it takes no layout space. The first bind also sets the
 * header typeface and wires taps on the ttsVoice view to onSelectVoice, which takes no arguments.
 */
package com.eldelin.expressions.presentation.settings.views

import android.view.View
import android.widget.TextView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.settings.uimodels.SettingTtsUiModel

class SettingTtsViewHolder(
    val itemView: View,
    private val typefaces: Typefaces,
    private val onSelectVoice: () -> Unit,
) {
    /**
     * Makes init run only once across repeated binds.
     */
    private var isInitialized = false
    private val headerText: TextView by lazy { itemView.findViewById<TextView>(R.id.ttsHeader) }
    private val ttsVoice: View by lazy { itemView.findViewById<View>(R.id.ttsVoice) }
    private val voiceTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.ttsVoiceTitle) }
    private val voiceDescription: TextView by lazy { itemView.findViewById<TextView>(R.id.ttsVoiceDescription) }

    fun bind(uiModel: SettingTtsUiModel) {
        if (!isInitialized) {
            isInitialized = true
            init()
        }
        // Reset on every bind because an earlier hideView may have left it GONE.
        itemView.visibility = View.VISIBLE
        headerText.text = uiModel.title
        voiceTitle.text = uiModel.voiceTitle
        voiceDescription.text = uiModel.voiceDesc
    }

    fun hideView() {
        itemView.visibility = View.GONE
    }

    fun init() {
        headerText.typeface = typefaces.medium
        // The callback gets no model, so the listener never needs rebinding.
        ttsVoice.setOnClickListener { onSelectVoice() }
    }
}
