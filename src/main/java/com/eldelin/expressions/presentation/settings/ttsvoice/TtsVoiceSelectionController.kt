/*
 * Shows a dialog for choosing a text-to-speech voice, backed by a view model injected from a
 * settings Dagger component built on the app component. show() first starts the TTS engine through
 * the view model and builds the list dialog only once that succeeds. Tapping a voice saves it,
 * passes it to the optional callback and closes the dialog, while the adapter's other callback
 * plays a sample sentence in that voice. The engine is released both when the dialog is dismissed
 * and when starting fails.
 */
package com.eldelin.expressions.presentation.settings.ttsvoice

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.injection.settings.DaggerSettingComponent
import com.eldelin.expressions.presentation.settings.ttsvoice.uimodels.TtsVoiceSelectionOption
import com.eldelin.expressions.presentation.settings.ttsvoice.views.TtsVoiceSelectionAdapter
import javax.inject.Inject

class TtsVoiceSelectionController(
        private val context: Context,
        appComponent: AppComponent,
        private val onSelected: ((TtsVoiceSelectionOption) -> Unit)? = null
) {

    @Inject lateinit var mViewModel: TtsVoiceSelectionViewModel
    /**
     * Injection runs during construction, so mViewModel is set before show() can use it.
     */
    init {
        DaggerSettingComponent.builder().appComponent(appComponent).build().inject(this)
    }

    fun show() {
        mViewModel.start(context,
                onSuccess = {
                    val builder = AlertDialog.Builder(context)
                    val recycler = RecyclerView(context).apply {
                        layoutManager = LinearLayoutManager(context)
                    }
                    builder.setView(recycler)
                    builder.setTitle("Select your desired voice")
                    builder.setNegativeButton("Cancel", null)
                    val dialog = builder.create()
                    val adapter = TtsVoiceSelectionAdapter(::speech) {
                        // The choice is saved before the caller hears of it, and dismissing comes
                        // last because it triggers the listener that stops the engine.
                        mViewModel.saveVoice(it)
                        onSelected?.invoke(it)
                        dialog.dismiss()
                    }

                    dialog.setOnDismissListener {
                        // Runs on every dismissal, whether by Cancel or after a selection, so the
                        // engine is released in each case.
                        mViewModel.stop()
                    }

                    adapter.bind(mViewModel.getAvailableVoices())
                    recycler.adapter = adapter
                    dialog.show()
                },
                onError = {
                    mViewModel.stop()
                })
    }

    /**
     * Given to the adapter to preview a voice; the sample text comes from a string resource and is
     * spoken with the option's voice.
     */
    private fun speech(voiceOption: TtsVoiceSelectionOption) {
        val sentence = context.getString(R.string.settings_voice_sample)
        mViewModel.speak(sentence, voiceOption)
    }
}
