/*
 * Contract for the settings screen: the about model comes back synchronously, and the voice model
 * comes as a Flowable that can emit more than once.
 */
package com.eldelin.expressions.presentation.settings

import com.eldelin.expressions.presentation.core.MvvmViewModel
import com.eldelin.expressions.presentation.settings.uimodels.SettingAboutUiModel
import com.eldelin.expressions.presentation.settings.uimodels.SettingTtsUiModel

import io.reactivex.Flowable

interface SettingViewModel : MvvmViewModel {
    fun getAboutUiModel() : SettingAboutUiModel
    fun getTtsUiModel() : Flowable<SettingTtsUiModel>
}
