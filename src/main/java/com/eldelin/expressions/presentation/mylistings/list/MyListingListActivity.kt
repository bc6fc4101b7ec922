/*
 * Shows the user's listings in a RecyclerView inside a drawer activity, with a search box in the
 * options menu and a floating button and menu item that open the editor. On each resume it
 * subscribes to the view model's enabled flag, its listing stream and the current query, and
 * passes every result list to the adapter on the main thread. Deletion is deferred: the row
 * disappears at once and a snackbar offers undo. The view model's remove runs only when that
 * snackbar is dismissed, when another delete starts, or when the activity pauses. If the removal
 * fails, the row is added back and scrolled into view.
 */
package com.eldelin.expressions.presentation.mylistings.list

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.eldelin.expressions.R
import com.eldelin.expressions.injection.mylistings.MyListingUtil
import com.eldelin.expressions.injection.mylistings.list.DaggerMyListingListComponent
import com.eldelin.expressions.presentation.closeKeyboard
import com.eldelin.expressions.presentation.snackbar
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity
import com.eldelin.expressions.presentation.mylistings.detail.MyListingDetailActivity
import com.eldelin.expressions.presentation.mylistings.editing.MyListingEditActivity
import com.eldelin.expressions.presentation.mylistings.list.uimodels.ListItemUiModel
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListUiModel
import com.eldelin.expressions.presentation.mylistings.list.viewmodels.MyListingListViewModel
import com.eldelin.expressions.presentation.mylistings.list.views.MyListingListAdapter
import com.eldelin.expressions.presentation.core.utils.safetyDispose

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.mylistings_list_activity.*

import timber.log.Timber

class MyListingListActivity : MvvmDrawerActivity<MyListingListViewModel>() {

    /**
     * Found lazily by the fabCreate id, so the lookup happens on first use in onResume, after
     * setContentView has run.
     */
    private val mCreateFab by lazy { findViewById<FloatingActionButton>(R.id.fabCreate) }
    private lateinit var mAdapter: MyListingListAdapter
    /**
     * A listing hidden from the adapter but not yet removed through the view model. There is at
     * most one, because markObjectToDelete commits the previous one before replacing it.
     */
    private var mPendingToDelete: MyListingListUiModel? = null
    /**
     * The snackbar for the pending delete. Its view tag holds that listing's id, so callbacks from
     * a replaced snackbar can tell they are no longer current.
     */
    private var mSnackbar: Snackbar? = null
    /**
     * Handle to the newest search subscription, kept so the next search can dispose it.
     */
    private var mSearchDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mylistings_list_activity)

        // A tap on an item opens the detail screen with the tapped position and the current query
        // string. Edit passes only the listing id, and delete goes through the undo flow.
        mAdapter = MyListingListAdapter(typefaces, object : MyListingListAdapter.Listener {

            override fun onItemClicked(uiModel: MyListingListUiModel, position: Int) {
                val intent = Intent(this@MyListingListActivity, MyListingDetailActivity::class.java)
                intent.putExtra(MyListingDetailActivity.EXTRA_POSITION, position)
                intent.putExtra(MyListingDetailActivity.EXTRA_QUERY_STRING, mViewModel.queryString)
                startActivity(intent)
            }

            override fun onDeleteClicked(uiModel: MyListingListUiModel, position: Int) {
                markObjectToDelete(uiModel)
            }

            override fun onEditClicked(uiModel: MyListingListUiModel, position: Int) {
                val intent = Intent(this@MyListingListActivity, MyListingEditActivity::class.java)
                intent.putExtra(MyListingEditActivity.EXTRA_ID, uiModel.id)
                startActivity(intent)
            }

            override fun onLogin() {
                signInWithGoogle()
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter

        // The title comes from the view model once, at creation.
        title = mViewModel.actionBarTitle
        fabCreate.setOnClickListener { _ ->
            createNewExpression()
        }
    }

    override fun onResume() {
        super.onResume()

        // A change in the enabled flag also invalidates the menu, so onCreateOptionsMenu runs
        // again and adds or drops the search and add items.
        setObservableCallback(mViewModel.onEnabled()) { enabled: Boolean ->
            fabCreate.visibility = if (enabled) View.VISIBLE else View.GONE
            invalidateOptionsMenu()
        }

        // Work runs on the io scheduler and results arrive on the main thread, because the adapter
        // must be touched there.
        val observable = mViewModel.observeMyListing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.subscribe(
                { result: List<ListItemUiModel> -> mAdapter.set(result) },
                { error: Throwable -> Timber.e(error, error.localizedMessage) })
        addForegroundDisposable(disposable)

        // Reapplies the stored query, so the list stays filtered after returning from another
        // screen.
        search(mViewModel.queryString)
        // Sets the button from the current value right away; a null value counts as disabled.
        mCreateFab.visibility = if (mViewModel.onEnabled().value == true) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Pausing commits the pending delete instead of dropping it. Because mPendingToDelete is
        // cleared before dismiss, the snackbar's dismiss callback finds nothing left to remove.
        mPendingToDelete?.let { removeListing(it) }
        mPendingToDelete = null
        mSnackbar?.dismiss()
        mSnackbar = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared component that createViewModel obtained from MyListingUtil.
        MyListingUtil.releaseComponent()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is filled only when enabled is exactly true; otherwise it stays empty until the
        // enabled callback invalidates it.
        if (mViewModel.onEnabled().value == true) {
            menuInflater.inflate(R.menu.mylistings_list_activity, menu)
            menu.findItem(R.id.actionAdd)?.title = mViewModel.createNewButtonTitle
            val searchView = menu.findItem(R.id.actionSearch).actionView as androidx.appcompat.widget.SearchView
            handleSearchView(searchView)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Builds the list component on top of the shared listing component and injects this activity.
     */
    override fun createViewModel() {
        DaggerMyListingListComponent
                .builder()
                .myListingComponent(MyListingUtil.getComponent(appComponent))
                .build()
                .inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionAdd -> {
                createNewExpression()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun handleSearchView(searchView: androidx.appcompat.widget.SearchView?) {
        searchView?.let {
            searchView.queryHint = mViewModel.searchBoxPlaceHolder
            searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                // Returning false from both handlers leaves the SearchView's own handling in
                // place. Submitting only hides the keyboard, while each text change starts a new
                // search, so the list filters as the user types.
                override fun onQueryTextSubmit(query: String): Boolean {
                    closeKeyboard()
                    return false
                }

                override fun onQueryTextChange(query: String): Boolean {
                    search(query)
                    return false
                }
            })
        }
    }

    fun createNewExpression() {
        val intent = Intent(this, MyListingEditActivity::class.java)
        startActivity(intent)
    }

    private fun search(queryString: String) {
        // Only the latest query may fill the list.
        mSearchDisposable.safetyDispose()
        val observable = mViewModel.search(queryString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.subscribe(
                { result: List<ListItemUiModel> -> mAdapter.set(result) },
                { error: Throwable -> Timber.e(error, error.localizedMessage) })
        // Kept here so the next search can dispose it, and also registered with the foreground set
        // like the listing stream.
        mSearchDisposable = disposable
        addForegroundDisposable(disposable)
    }

    /**
     * For example, if A is deleted and then B is deleted while A's snackbar is still up, A is
     * committed through removeListing and B becomes pending. The new snackbar is tagged with B's
     * id, so a later callback from A's snackbar compares B's id with A's and does nothing.
     */
    private fun markObjectToDelete(uiModel: MyListingListUiModel) {
        mPendingToDelete?.let { removeListing(it) }
        mPendingToDelete = uiModel
        mAdapter.remove(uiModel)
        mSnackbar = snackbar(message = "Listing removed!", action = Pair("Undo", { _: View ->
            if (mSnackbar?.view?.tag == uiModel.id) {
                // Undo puts the row back and scrolls to it only if indexOf finds it.
                mPendingToDelete?.let { mAdapter.add(it) }
                val position = mAdapter.indexOf(uiModel)
                if (position >= 0) {
                    recyclerView.smoothScrollToPosition(position)
                }
                mPendingToDelete = null
                mSnackbar = null
            }
        }), dismissAction = { _: View ->
            // Commits the pending deletion unless another snackbar has replaced this one
            if (mSnackbar?.view?.tag == uiModel.id) {
                mPendingToDelete?.let { removeListing(it) }
                mPendingToDelete = null
                mSnackbar = null
            }
        })
        // The tag is set before show, so both callbacks can compare against it.
        mSnackbar?.view?.tag = uiModel.id
        mSnackbar?.show()
    }

    private fun removeListing(element: MyListingListUiModel) {
        // The view model removal runs on io. On success the element is removed from the adapter;
        // on failure it is re-added and scrolled into view.
        val observable = mViewModel.remove(element)
        val disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mAdapter.remove(element) }) {
                    // Add element again
                    mAdapter.add(element)
                    // Scroll to new position
                    val position = mAdapter.indexOf(element)
                    if (position >= 0) {
                        recyclerView.smoothScrollToPosition(position)
                    }
                }
        // Unlike the list and search subscriptions, this one is registered through addDisposable
        // rather than addForegroundDisposable.
        addDisposable(disposable)
    }
}
