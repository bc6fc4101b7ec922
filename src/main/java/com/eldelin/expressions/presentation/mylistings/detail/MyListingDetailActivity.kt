/*
 * Shows a swipeable pager of listing details for the query string passed in the launching intent,
 * and opens it at the passed position once data arrives. On each resume it subscribes to the view
 * model's load on an io thread and handles the results on the main thread. There it binds them
 * into the adapter, refreshes the title, applies the starting position once and rebuilds the
 * options menu. TTS is started on resume and stopped on pause, and the adapter's speak callback
 * goes to the view model. The share menu item and the edit button both act on the page currently
 * shown, and do nothing when that page has no item.
 */
package com.eldelin.expressions.presentation.mylistings.detail

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.eldelin.expressions.R
import com.eldelin.expressions.injection.mylistings.MyListingUtil
import com.eldelin.expressions.injection.mylistings.detail.DaggerMyListingDetailComponent
import com.eldelin.expressions.presentation.core.MvvmActivity
import com.eldelin.expressions.presentation.core.utils.initHomeAsUpToolbar
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel
import com.eldelin.expressions.presentation.mylistings.detail.uimodels.MyListingDetailUiModel
import com.eldelin.expressions.presentation.mylistings.detail.views.MyListingDetailPagerAdapter
import com.eldelin.expressions.presentation.mylistings.editing.MyListingEditActivity
import com.eldelin.expressions.presentation.settings.selectVoice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyListingDetailActivity : MvvmActivity<MyListingDetailViewModel>(1) {

    companion object {
        const val EXTRA_QUERY_STRING = "extra.queryString"
        const val EXTRA_POSITION = "extra.position"
    }

    /**
     * Passed unchanged to the view model's load on every resume.
     */
    private val extraQueryString: String by lazy { intent.getStringExtra(EXTRA_QUERY_STRING) }
    /**
     * The page to open first, 0 when the extra is absent; initialized() applies it at most once.
     */
    private val extraPosition: Int by lazy { intent.getIntExtra(EXTRA_POSITION, 0) }

    private val mToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val mViewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private lateinit var mAdapter: MyListingDetailPagerAdapter
    /**
     * Set once the starting position is applied, so later reloads on resume keep the page the user
     * has swiped to.
     */
    private var mInitializedPosition = false
    /**
     * Nullable; the menu inflation, the share action and the edit button all check it before use.
     */
    private val currentUiModel: MyListingDetailUiModel?
        get() = mAdapter.getItem(mViewPager.currentItem)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mylistings_detail_activity)

        initHomeAsUpToolbar(mToolbar)

        // The adapter gets the typefaces, the view model's speak as its speak callback and
        // selectVoice as its voice callback; it must exist before onResume or the menu read
        // currentUiModel.
        mAdapter = MyListingDetailPagerAdapter(
                typefaces,
                mViewModel::speak,
                this::selectVoice
        )
        mViewPager.adapter = mAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the toolbar title in step with the page as the user swipes.
            override fun onPageSelected(position: Int) {
                setTitle(mAdapter.getPageTitle(mViewPager.currentItem))
            }

        })

        findViewById<FloatingActionButton>(R.id.fabEdit).setOnClickListener { editListing() }

        // Returns at once while the adapter has no pages; the call after each load applies the
        // position once data is bound.
        initialized()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning from the edit screen rebinds the data.
        addForegroundDisposable(
                mViewModel.load(extraQueryString)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // Order matters: initialized() needs a nonzero count, which
                                    // exists only after bind; e.g. with position 3 and 5 items,
                                    // the pager jumps to page 3 and the flag is set.
                                    mAdapter.bind(it)
                                    setTitle(mAdapter.getPageTitle(mViewPager.currentItem))
                                    initialized()
                                    // The menu offers share once there is an item.
                                    invalidateOptionsMenu()
                                },
                                {
                                    // load errors are ignored
                                }
                        )
        )
        // Sets a title at once from whatever the adapter already holds, before the asynchronous
        // load finishes.
        setTitle(mAdapter.getPageTitle(mViewPager.currentItem))
        // Started on every resume and released in onPause, so each start is paired with a release.
        mViewModel.startTts(this)
    }

    override fun onPause() {
        super.onPause()

        mViewModel.stopTts()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only when the current page has an item; with no data yet, share is
        // not offered until a load rebuilds the menu.
        if (currentUiModel != null)
            menuInflater.inflate(R.menu.mylistings_detail_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Share is handled only when the current page has an item; other item ids, and the case with
     * no item, fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return currentUiModel
                ?.let {
                    when (item.itemId) {
                        R.id.actionShare -> {
                            share(mViewModel.getSharingUiModel(it))
                            true
                        }
                        else -> super.onOptionsItemSelected(item)
                    }
                }
                ?: super.onOptionsItemSelected(item)
    }

    /**
     * Builds the injection component from the shared listing component and injects this activity's
     * dependencies.
     */
    override fun createViewModel() {
        DaggerMyListingDetailComponent
                .builder()
                .myListingComponent(MyListingUtil.getComponent(appComponent))
                .build()
                .inject(this)
    }

    /**
     * Opens the edit screen with the current page's id; does nothing when that page has no item.
     */
    private fun editListing() {
        currentUiModel
                ?.let {
                    val intent = Intent(this, MyListingEditActivity::class.java)
                    intent.putExtra(MyListingEditActivity.EXTRA_ID, it.id)
                    startActivity(intent)
                }
    }

    private fun initialized() {
        // Skips when the position was already applied or there are no pages to move to.
        if (mInitializedPosition || mAdapter.count <= 0)
            return
        // false jumps straight to the page without a smooth-scroll animation.
        mViewPager.setCurrentItem(extraPosition, false)
        mInitializedPosition = true
    }

    /**
     * A null sharing model launches nothing; otherwise a chooser opens for a send intent carrying
     * the model's type, its title as subject and its message as text.
     */
    private fun share(uiModel: SharingUiModel?) {
        uiModel
                ?.let {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = it.type
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, it.title)
                    sendIntent.putExtra(Intent.EXTRA_TEXT, it.message)
                    startActivity(Intent.createChooser(sendIntent, it.dialogTitle))
                }
    }
}
