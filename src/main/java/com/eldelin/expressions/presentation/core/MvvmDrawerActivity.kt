/*
 * A base activity that adds a left navigation drawer to any MVVM activity. After any
 * setContentView overload it installs the toolbar, the home indicator, the drawer list and a
 * drawer listener. A tapped menu id is stored in mPendingId and acted on by processPendingIntent,
 * either after a 250 ms delay or when the drawer finishes closing; whichever runs first consumes
 * the id by resetting it to -1. While the drawer is open, a subscription to the view model's
 * menu-change stream refreshes the adapter, and closing the drawer disposes it. Layouts must
 * provide the toolbar, drawerLayout and leftDrawer ids.
 */
package com.eldelin.expressions.presentation.core

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldelin.expressions.R
import com.eldelin.expressions.presentation.closeKeyboard
import com.eldelin.expressions.presentation.core.utils.safetyDispose
import com.eldelin.expressions.presentation.expressions.ExpressionActivity
import com.eldelin.expressions.presentation.favorites.FavoriteActivity
import com.eldelin.expressions.presentation.feedback.FeedbackActivity
import com.eldelin.expressions.presentation.mylistings.list.MyListingListActivity
import com.eldelin.expressions.presentation.settings.SettingActivity
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel
import com.eldelin.expressions.presentation.shared.drawer.views.DrawerAdapter
import com.eldelin.expressions.presentation.toMoreApps
import com.eldelin.expressions.services.imageloader.ImageLoader
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

abstract class MvvmDrawerActivity<T: MvvmViewModel>: MvvmActivity<T>(2) {

    @Inject lateinit var mDrawerViewModel: IDrawerViewModel
    @Inject lateinit var mImageLoader: ImageLoader

    /**
     * Holds the menu-change subscription only while the drawer is open; it is null while the
     * drawer is closed.
     */
    private var mDrawerDisposable: CompositeDisposable? = null

    private val mToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    internal val mDrawerLayout: DrawerLayout by lazy { findViewById<DrawerLayout>(R.id.drawerLayout) }
    internal val mLeftDrawerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.leftDrawer) }

    /**
     * A value of -1 means nothing is pending, and any value of 0 or more is handled by
     * processPendingIntent. It starts at 0, so the first close runs the when with 0 before
     * resetting to -1.
     */
    internal var mPendingId: Int = 0

    /**
     * Built lazily on first use, so the injected view model and image loader must already be set
     * when initDrawerMenu first runs.
     */
    private val mDrawerAdapter: DrawerAdapter by lazy {
        DrawerAdapter(
                mDrawerViewModel, mImageLoader, getTypefaces(),
                object : DrawerAdapter.IListener {
                    override fun onItemClick(position: Int, id: Int) {
                        // 9: account switch, 14: sign out, 0: header without action
                        if (id == DrawerItemUiModel.MENU_ACCOUNT) {
                            // A logged-in user toggles the account mode in place and the drawer
                            // stays open. Otherwise the id is handled at once, which leads to
                            // signInWithGoogle.
                            if (mDrawerViewModel.isLoggedIn()) {
                                mDrawerViewModel.toggleAccountMode()
                            } else {
                                mPendingId = id
                                processPendingIntent()
                            }
                        } else if (id == DrawerItemUiModel.MENU_ACCOUNT_LOGOUT) {
                            signOutGoogleAccount()
                        } else {
                            // Every other item closes the drawer, but only a nonzero id starts
                            // navigation.
                            mDrawerLayout.closeDrawer(mLeftDrawerView)
                            if (id != 0) {
                                onDrawerMenuItemClicked(id)
                            }
                        }
                    }
                })
    }

    @CallSuper
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initDrawerMenu()
    }

    @CallSuper
    override fun setContentView(view: View) {
        super.setContentView(view)
        initDrawerMenu()
    }

    @CallSuper
    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        initDrawerMenu()
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // The home button opens or closes the drawer instead of navigating up.
                android.R.id.home -> {
                    toggleDrawerMenu()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    private fun toggleDrawerMenu() {
        if (mDrawerLayout.isDrawerOpen(mLeftDrawerView)) {
            mDrawerLayout.closeDrawer(mLeftDrawerView)
        } else {
            mDrawerLayout.openDrawer(mLeftDrawerView)
        }
    }

    internal fun onDrawerMenuItemClicked(id: Int) {
        // Choosing the screen that is already shown only closes the drawer and queues nothing.
        if (id == mDrawerViewModel.getCurrentDrawerMenuId()) {
            return
        }

        mPendingId = id

        // The 250 ms delay lets the close animation run. If onDrawerClosed fires first, it
        // consumes the id, and this delayed call then finds -1 and does nothing.
        val disposable = Single.just(id)
                .delay(250, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    processPendingIntent()
                }, {
                    Timber.e(it, it.localizedMessage)
                })

        // Passed to the base class's addDisposable, which keeps track of the delayed subscription.
        addDisposable(disposable)
    }

    protected fun onDrawerMenuOpened() {
        closeKeyboard(this)

        // A new container is created for each open cycle, because onDrawerMenuClosed disposes the
        // old one and sets it to null.
        if (mDrawerDisposable == null) {
            mDrawerDisposable = CompositeDisposable()
        }

        mDrawerDisposable?.add(mDrawerViewModel.onDrawerMenuChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mDrawerAdapter.notifyDataSetChanged()
                }, {
                    Timber.e(it, it.localizedMessage)
                }))

        // Refreshes with the current data right away, without waiting for the stream to emit.
        mDrawerAdapter.notifyDataSetChanged()
    }

    protected fun onDrawerMenuClosed() {
        // The pending id is handled before the view model is told the drawer closed and before the
        // subscription is dropped.
        processPendingIntent()
        mDrawerViewModel.closeDrawer()
        mDrawerDisposable.safetyDispose()
        // Setting this to null makes the next open create a fresh container.
        mDrawerDisposable = null
    }

    private fun initDrawerMenu() {
        // A toolbar is installed only when no action bar exists yet.
        if (supportActionBar == null) {
            setSupportActionBar(mToolbar)
        }

        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_actionbar_menu_indicator)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        mLeftDrawerView.layoutManager = LinearLayoutManager(this)
        mLeftDrawerView.adapter = mDrawerAdapter

        mDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
                onDrawerMenuOpened()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                onDrawerMenuClosed()
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

    internal fun processPendingIntent() {
        // This unlocked check is a quick exit; the same check is repeated inside the lock so that
        // only one caller acts on the id.
        if (mPendingId < 0) {
            return
        }

        synchronized(this) {
            if (mPendingId >= 0) {
                when (mPendingId) {
                    DrawerItemUiModel.MENU_EXPRESSION -> {
                        startActivity(Intent(this, ExpressionActivity::class.java))
                    }
                    DrawerItemUiModel.MENU_FAVORITES -> {
                        startActivity(Intent(this, FavoriteActivity::class.java))
                    }
                    DrawerItemUiModel.MENU_MY_LISTINGS -> {
                        startActivity(Intent(this, MyListingListActivity::class.java))
                    }
                    DrawerItemUiModel.MENU_SETTINGS -> {
                        startActivity(Intent(this, SettingActivity::class.java))
                    }
                    DrawerItemUiModel.MENU_FEEDBACK -> {
                        startActivity(Intent(this, FeedbackActivity::class.java))
                    }
                    DrawerItemUiModel.MENU_MORE_APPS -> {
                        toMoreApps(this, "Example Studio")
                    }
                    // This path is reached from the account item when the user is not logged in.
                    // It re-checks the login state before signing in.
                    DrawerItemUiModel.MENU_ACCOUNT -> {
                        if (mDrawerViewModel.isLoggedIn()) {
                            mDrawerViewModel.toggleAccountMode()
                        } else {
                            signInWithGoogle()
                        }
                    }
                }
            }

            // The reset runs even for ids that no branch matches, so each pending id is acted on
            // at most once.
            mPendingId = -1
        }
    }
}
