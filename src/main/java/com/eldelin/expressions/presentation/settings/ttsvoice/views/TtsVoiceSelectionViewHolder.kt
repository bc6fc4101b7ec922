/*
 * Inflates one voice row, remembers the option it shows, and forwards row taps to the selection
 * callback and speech button taps to the speech callback. Listeners are set once, when the holder
 * is built, and read the current option. A recycled holder therefore reports whichever option was
 * bound to it last.
 */
package com.eldelin.expressions.presentation.settings.ttsvoice.views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.presentation.settings.ttsvoice.uimodels.TtsVoiceSelectionOption

class TtsVoiceSelectionViewHolder(
    parent: ViewGroup,
    onSpeech: (option: TtsVoiceSelectionOption) -> Unit,
    onSelected: (option: TtsVoiceSelectionOption) -> Unit
)
    : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.setting_tts_selection_item, parent, false)
) {
    /**
     * This stays null until the first bind, so clicks before then do nothing.
     */
    private var uiModel: TtsVoiceSelectionOption? = null

    private val voiceName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.ttsVoiceName)
    }
    private val speechButton: View by lazy {
        itemView.findViewById<View>(R.id.speechButton)
    }
    private val voiceDescription: TextView by lazy {
        itemView.findViewById<TextView>(R.id.ttsVoiceDescription)
    }
    private val bottomDivider: View by lazy {
        itemView.findViewById<View>(R.id.bottomDivider)
    }

    init {
        itemView.setOnClickListener {
            uiModel?.let {
                onSelected(it)
            }
        }
        // Touching speechButton here resolves its lazy lookup when the holder is built.
        speechButton.setOnClickListener {
            uiModel?.let {
                onSpeech(it)
            }
        }
    }

    fun bind(uiModel: TtsVoiceSelectionOption, hasDivider: Boolean = true) {
        this.uiModel = uiModel

        voiceName.text = uiModel.name
        voiceDescription.text = uiModel.value

        // Both branches set a color because a recycled row may still carry a previous row's
        // background.
        if (uiModel.isSelected) {
            itemView.setBackgroundColor(0xFFF0F0F0.toInt())
        } else {
            itemView.setBackgroundColor(Color.WHITE)
        }

        // GONE hides the divider without leaving its space.
        bottomDivider.visibility = if (hasDivider) View.VISIBLE else View.GONE
    }
}
