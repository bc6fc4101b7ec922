/*
 * Settings screen with an about section and a text-to-speech voice section. onCreate sets the
 * layout and toolbar and binds the about model once. Each onResume hides the voice section, then
 * subscribes to the view model's voice stream on the io scheduler and rebinds the section on the
 * main thread for every emission. Both view holders find their views lazily, so they must not be
 * used before setContentView.
 */
package com.eldelin.expressions.presentation.settings

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.eldelin.expressions.R
import com.eldelin.expressions.injection.settings.DaggerSettingComponent
import com.eldelin.expressions.presentation.core.MvvmActivity
import com.eldelin.expressions.presentation.core.utils.initHomeAsUpToolbar
import com.eldelin.expressions.presentation.settings.views.SettingAboutViewHolder
import com.eldelin.expressions.presentation.settings.views.SettingTtsViewHolder
import com.eldelin.expressions.presentation.webview.openWebView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class SettingActivity : MvvmActivity<SettingViewModel>(1) {

    // region view controls

    private val ttsViewHolder: SettingTtsViewHolder by lazy {
        // The voice section's callback is the selectVoice extension, which shows the voice
        // selection controller.
        SettingTtsViewHolder(
                findViewById<ConstraintLayout>(R.id.ttsContainer),
                typefaces,
                this::selectVoice
        )
    }
    private val aboutViewHolder: SettingAboutViewHolder by lazy {
        SettingAboutViewHolder(
                findViewById<ConstraintLayout>(R.id.aboutContainer),
                typefaces
        ) {
            // The lambda gets the about model and opens its privacy policy URL in a web view,
            // using its title.
            openWebView(this, it.privacyPolicyUrl, it.privacyPolicyTitle)
        }
    }

    // endregion

    override fun createViewModel() {
        // Builds the settings component on top of the app component and injects this activity.
        DaggerSettingComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the first use of either lazy view holder, because both look up
        // views in this layout.
        setContentView(R.layout.setting_activity)

        setTitle(R.string.settings_actionbar_title)

        // region init toolbar
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        initHomeAsUpToolbar(toolbar)
        // endregion

        aboutViewHolder.bind(mViewModel.getAboutUiModel())
    }

    override fun onResume() {
        super.onResume()
        // The section is hidden again on every resume and is shown only through a later bind.
        ttsViewHolder.hideView()

        mViewModel.getTtsUiModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ttsViewHolder.bind(it)
                }, {
                    // Errors are only logged, so if nothing was emitted the section stays hidden.
                    Timber.e(it, it.localizedMessage)
                }).addForegroundDisposable()
    }
}
