/*
 * Renders a pronunciation header row with a title and a spinner of voice options, and reports the
 * user's voice choice to a listener. bind stores the model, fills the spinner through the nested
 * OptionAdapter and preselects the option whose label matches the model's voiceType. The spinner's
 * selection callback is wired once in init and reads options from the stored model, so it always
 * acts on whatever bind last set.
 */
package com.eldelin.expressions.presentation.details.phrase.views

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.presentation.details.phrase.uimodels.PronunciationHeaderUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.VoiceOptionUiModel

class PronunciationHeaderViewHolder(
    parent: ViewGroup,
    typefaces: Typefaces,
    private val listener: OnListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.phrase_pronunciation_header_item, parent, false)
) {

    interface OnListener {
        fun onVoiceTypeSelected(position: Int, uiModel: VoiceOptionUiModel)
    }

    /**
     * Holds the latest bound model. It stays null until bind runs, and binding null sets it back
     * to null. While it is null, the selection callback reports nothing.
     */
    private var uiModel: PronunciationHeaderUiModel? = null
    private val mInfoTitle by lazy { itemView.findViewById<TextView>(R.id.infoTitle) }
    private val mVoiceSpinner by lazy { itemView.findViewById<Spinner>(R.id.spSelectVoice) }

    init {
        mInfoTitle.typeface = typefaces.medium
        mVoiceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Maps the spinner position back to an option in the same list the adapter was
                // built from, so position and option stay in step.
                uiModel?.voiceOptions?.get(position)?.let {
                    listener.onVoiceTypeSelected(position, it)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    fun bind(uiModel: PronunciationHeaderUiModel?) {
        this.uiModel = uiModel
        // The model is stored before this early return. Binding null therefore clears the stored
        // model, but the title and spinner keep their earlier content.
        val model = uiModel ?: return
        mInfoTitle.text = model.title
        mVoiceSpinner.adapter = OptionAdapter(model.voiceOptions)
        // TextUtils.equals treats two nulls as equal, and indexOfFirst yields -1 when no label
        // matches voiceType. Passing false asks for the selection to be made without animation.
        mVoiceSpinner.setSelection(model.voiceOptions.indexOfFirst {
            TextUtils.equals(it.label, model.voiceType)
        }, false)
    }

    /**
     * Backs the spinner with a fixed list of options, and each item id is simply its position.
     */
    class OptionAdapter(private val voiceOptions: List<VoiceOptionUiModel>) : BaseAdapter() {
        override fun getCount() = voiceOptions.size

        override fun getItem(position: Int) = voiceOptions[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: OptionAdapter.ViewHolder
            val listItemView: View

            // A recycled row carries its holder in its tag, so a row is inflated only when no view
            // is handed back for reuse.
            if (convertView == null) {
                holder = OptionAdapter.ViewHolder(parent)
                listItemView = holder.itemView
                listItemView.tag = holder
            } else {
                holder = convertView.tag as OptionAdapter.ViewHolder
                listItemView = convertView
            }

            holder.bind(getItem(position))
            return listItemView
        }

        /**
         * Inflates the platform dropdown item layout and writes the option's label into its text1
         * view. A null option clears the text.
         */
        class ViewHolder(parent: ViewGroup) {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
            private val mTextView by lazy { itemView.findViewById<TextView>(android.R.id.text1) }

            fun bind(uiModel: VoiceOptionUiModel?) {
                mTextView.text = uiModel?.label
            }
        }
    }
}
