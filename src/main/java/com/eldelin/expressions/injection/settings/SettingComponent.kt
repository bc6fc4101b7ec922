/*
 * Builds one activity-scoped Dagger graph from SettingModule, with AppComponent supplying the
 * other dependencies, and injects both SettingActivity and TtsVoiceSelectionController.
 */
package com.eldelin.expressions.injection.settings

import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.presentation.settings.SettingActivity
import com.eldelin.expressions.presentation.settings.ttsvoice.TtsVoiceSelectionController

import dagger.Component

/** Dagger component for [SettingActivity] */
@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [SettingModule::class]
)
interface SettingComponent {

    fun inject(target: SettingActivity)

    fun inject(target: TtsVoiceSelectionController)
}
