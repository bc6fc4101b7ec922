/*
 * Extension that lets any MvvmActivity open the voice selection controller, built from the
 * activity and its app component.
 */
package com.eldelin.expressions.presentation.settings

import com.eldelin.expressions.presentation.core.MvvmActivity
import com.eldelin.expressions.presentation.settings.ttsvoice.TtsVoiceSelectionController

fun MvvmActivity<*>.selectVoice() {
    TtsVoiceSelectionController(this, appComponent).show()
}
