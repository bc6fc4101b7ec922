/*
 * Base activity that injects its view model before the framework's onCreate runs. It ties Rx
 * subscriptions to two lifetimes: foreground ones are disposed in onPause, and the rest are
 * disposed in onDestroy. On every resume it registers the MVVM UI listener and the OAuth service's
 * toast stream, and keeps both as foreground disposables. Google sign-in is started with
 * startActivityForResult under a private request code, and onActivityResult passes matching
 * results back to the same OAuth service. Subclasses must implement createViewModel so that
 * mViewModel and mGoogleAccountService are set.
 */
package com.eldelin.expressions.presentation.core

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.eldelin.expressions.App
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.presentation.core.utils.safetyDispose
import com.eldelin.expressions.services.oauth.OauthService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Base of the app's screens. [homeButton] is what the toolbar's home button does: 0 the screen
 * handles it itself, 1 it goes back, 2 it toggles the drawer (MvvmDrawerActivity).
 */
abstract class MvvmActivity<T : MvvmViewModel>(private val homeButton: Int = 0) : AppCompatActivity() {

    @Inject lateinit var mViewModel: T
    @Inject lateinit var mGoogleAccountService: OauthService

    /**
     * Created lazily by addDisposable and set back to null after disposal. A later add then starts
     * a fresh composite instead of going into a disposed one, which would dispose it at once.
     */
    private var mDisposables: CompositeDisposable? = null
    /**
     * Same lazy lifecycle, but disposed and cleared in onPause instead of onDestroy.
     */
    private var mForegroundDisposables: CompositeDisposable? = null

    val appComponent: AppComponent
        get() = (application as App).appComponent

    @get:JvmName("typefaces")
    val typefaces: Typefaces
        get() = (application as App).typefaces

    fun getTypefaces(): Typefaces = typefaces

    /** Injects the screen's Dagger component, so mViewModel is set before onCreate goes on. */
    abstract fun createViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. Subclasses call super.onCreate and then read mViewModel, a lateinit
        // that would throw UninitializedPropertyAccessException if injection had not happened yet.
        createViewModel()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        registerMvvmUiListener { addForegroundDisposable(it) }
        // Subscribed on the next main-loop turn, after a sign-in result delivered before onResume is handled.
        addForegroundDisposable(mGoogleAccountService.onToastMessage()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ toast(it) }, { logError(it) }))
    }

    override fun onPause() {
        super.onPause()
        // Disposing here pairs with the subscriptions made in onResume, so a pause followed by a
        // resume does not leave duplicate subscriptions running.
        mForegroundDisposables.safetyDispose()
        mForegroundDisposables = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposables.safetyDispose()
        mDisposables = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only mode 1 is handled here; any other mode falls through to the superclass or to a
        // subclass override.
        if (item.itemId == android.R.id.home && homeButton == 1) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) mGoogleAccountService.parseSignInResult(data)
    }

    /** Kept until the screen is destroyed. */
    fun addDisposable(disposable: Disposable) {
        // The first call creates the composite, and later calls add to it until onDestroy disposes
        // and clears it.
        mDisposables = (mDisposables ?: CompositeDisposable()).apply { add(disposable) }
    }

    /** Kept until the screen leaves the foreground (onPause). */
    fun addForegroundDisposable(disposable: Disposable) {
        mForegroundDisposables = (mForegroundDisposables ?: CompositeDisposable()).apply { add(disposable) }
    }

    @JvmName("addForegroundDisposableOf")
    fun Disposable.addForegroundDisposable() = addForegroundDisposable(this)

    fun setObservableCallback(liveData: LiveData<Boolean>, callback: (Boolean) -> Unit) {
        // Removing this activity's earlier observers first means a repeated call replaces the
        // callback rather than adding a second one.
        liveData.removeObservers(this)
        liveData.observe(this, Observer { callback(it) })
    }

    fun signInWithGoogle() {
        startActivityForResult(mGoogleAccountService.getSignInIntent(), RC_SIGN_IN)
    }

    fun signOutGoogleAccount() {
        mGoogleAccountService.signOut()
    }

    fun askSignInWithGoogleAccount() {
        // The service's dialog model is copied with its positive button replaced so that it starts
        // the sign-in flow; the service's own model is left unchanged.
        displayAlertDialog(mGoogleAccountService.getAskForSignInDialog()
                .copy(positiveButtonClickListener = { signInWithGoogle() }))
    }

    private companion object {
        /**
         * Checked in onActivityResult; results with any other request code are not passed to the
         * OAuth service.
         */
        const val RC_SIGN_IN = 9001
    }
}
