/*
 * Keeps a list of voice options and shows each one in a TtsVoiceSelectionViewHolder, passing the
 * speech and selection callbacks through to every holder. Callers replace the whole list with
 * bind, which redraws all rows.
 */
package com.eldelin.expressions.presentation.settings.ttsvoice.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.presentation.settings.ttsvoice.uimodels.TtsVoiceSelectionOption

class TtsVoiceSelectionAdapter(
    private val onSpeech: (option: TtsVoiceSelectionOption) -> Unit,
    private val onSelected: (option: TtsVoiceSelectionOption) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val voiceOptions = ArrayList<TtsVoiceSelectionOption>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TtsVoiceSelectionViewHolder(parent, onSpeech, onSelected)
    }

    override fun getItemCount(): Int {
        return voiceOptions.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row except the last gets a divider: with three options, position 2 gives 3 != 3,
        // so that row's divider is hidden.
        when (holder) {
            is TtsVoiceSelectionViewHolder -> holder.bind(
                voiceOptions[position],
                position + 1 != voiceOptions.count()
            )
        }
    }

    fun bind(options: List<TtsVoiceSelectionOption>) {
        // The adapter clears and refills its own list instead of holding the caller's list.
        voiceOptions.clear()
        voiceOptions.addAll(options)
        notifyDataSetChanged()
    }
}
