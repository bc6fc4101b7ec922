/*
 * Lets the user edit a listing's phrases in a list, with the listing id taken from the intent
 * extras. Each time the activity resumes, the view model loads the listing and its UI models are
 * bound to the adapter. Tapping the add item appends a phrase made by the view model, removing a
 * row offers an undo snackbar, and dragging reorders rows. Saving sends the adapter's current UI
 * models to createOrUpdate, while back and home first ask checkIfChanges whether to prompt before
 * finishing. Every Rx call subscribes on the io scheduler, observes on the main thread and is
 * tracked with addForegroundDisposable.
 */
package com.eldelin.expressions.presentation.mylistings.editing

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.eldelin.expressions.R
import com.eldelin.expressions.injection.mylistings.MyListingUtil
import com.eldelin.expressions.injection.mylistings.editing.DaggerMyListingEditComponent
import com.eldelin.expressions.injection.mylistings.editing.MyListingEditModule
import com.eldelin.expressions.presentation.core.MvvmActivity
import com.eldelin.expressions.presentation.core.displayAlertDialog
import com.eldelin.expressions.presentation.core.toast
import com.eldelin.expressions.presentation.core.toastAndLogError
import com.eldelin.expressions.presentation.core.utils.initHomeAsUpToolbar
import com.eldelin.expressions.presentation.snackbar
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditErrorUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.editing.viewmodels.MyListingEditViewModel
import com.eldelin.expressions.presentation.mylistings.editing.views.MovableItemViewHolder
import com.eldelin.expressions.presentation.mylistings.editing.views.MyListingEditAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MyListingEditActivity : MvvmActivity<MyListingEditViewModel>() {

    companion object {
        val EXTRA_ID = "extra.id"
    }

    /**
     * A missing intent or a missing extra both give 0L, and that value is still passed on for the
     * title, loading, saving and the injected module.
     */
    private val mListingId: Long by lazy { intent?.extras?.getLong(EXTRA_ID, 0L) ?: 0L }

    private val mToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    private val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    /**
     * Assigned in onCreate before the RecyclerView receives it, so onResume, the save paths and
     * the listener callbacks can rely on it being set.
     */
    internal lateinit var mAdapter: MyListingEditAdapter

    /**
     * Holds only the latest removal's snackbar; its view tag carries the removed phrase's id so an
     * older undo can be told apart.
     */
    internal var mSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mylistings_edit_activity)

        initHomeAsUpToolbar(mToolbar)

        // Init RecyclerView:
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter = MyListingEditAdapter(typefaces, object : MyListingEditAdapter.Listener {
            override fun onItemClicked(holder: RecyclerView.ViewHolder, viewType: Int) {
                // View type of the "add phrase" item
                when (viewType) {
                    // Other view types are ignored on click.
                    MyListingEditAdapter.TYPE_ADD_PHRASE -> {
                        // The new phrase is appended to the adapter on the main thread once the
                        // view model emits it.
                        addForegroundDisposable(mViewModel.createPhrase()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(mAdapter::addPhrase))
                    }
                }
            }

            override fun onItemRemoved(position: Int, uiModel: MyListingEditPhraseUiModel) {
                mAdapter.remove(position)

                // Dismissing the previous snackbar before making a new one means only the most
                // recent removal can still be undone.
                mSnackbar?.apply {
                    if (isShown) dismiss()
                }

                // At click time the undo re-adds the phrase only if the snackbar's tag still
                // equals this phrase's id, so the action belongs to this removal.
                mSnackbar = snackbar("Phrase removed.",
                        action = Pair("Undo") { _: View ->
                            if (mSnackbar?.view?.tag == uiModel.id) {
                                mAdapter.addPhrase(uiModel)
                            }
                        })

                // The tag is set after the snackbar is created and before it is shown, so it is in
                // place by the time the undo check reads it.
                mSnackbar?.view?.tag = uiModel.id
                mSnackbar?.show()
            }

        })

        // Finish initializing RecyclerView:
        mRecyclerView.adapter = mAdapter

        // Only dragging is enabled; no swipe flags are given, so onSwiped is never needed and
        // stays empty.
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                if (viewHolder is MovableItemViewHolder)
                    // Movable holders may be dragged up, down, left or right; any other holder
                    // gets 0 and cannot be picked up.
                    makeMovementFlags(makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT), 0)
                else
                    0

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // A move is accepted only when both the dragged row and the target are movable, so
                // rows never swap with non-movable items.
                return if (target is MovableItemViewHolder && viewHolder is MovableItemViewHolder) {
                    mAdapter.move(viewHolder.adapterPosition, target.adapterPosition)
                    true
                } else false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }).attachToRecyclerView(mRecyclerView)

        findViewById<FloatingActionButton>(R.id.fabSave)
                .setOnClickListener {
                    // When Fab was clicked to save changes:
                    saveChanges(true)
                }

        // The title comes from the listing id, so an id of 0 still goes through the view model.
        title = mViewModel.getActionBarTitle(mListingId)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume and replaces the adapter's contents with the loaded listing, so
        // edits not yet saved are overwritten when the activity comes back; errors are only
        // logged.
        addForegroundDisposable(mViewModel.load(mListingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listing ->
                    mAdapter.bind(listing.uiModels)
                }, { error ->
                    Timber.e(error, error.localizedMessage)
                }))
    }

    override fun onPause() {
        super.onPause()

        // Dismiss snackbar if it is showing:
        mSnackbar?.apply {
            // Clearing the field on pause stops an undo from an earlier snackbar from being
            // offered after the activity returns.
            if (isShown) dismiss()
            mSnackbar = null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The save item's title is set from the view model after inflation.
        menuInflater.inflate(R.menu.mylistings_edit_activity, menu)

        // Set name:
        menu.findItem(R.id.actionSave)?.title = mViewModel.getActionSaveTitle()

        return super.onCreateOptionsMenu(menu)
    }

    override fun createViewModel() {
        // The module receives mListingId, so the lazy id is read from the intent extras while the
        // component is built.
        DaggerMyListingEditComponent.builder()
                .myListingComponent(MyListingUtil.getComponent(appComponent))
                .myListingEditModule(MyListingEditModule(mListingId))
                .build().inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both this menu item and the floating button save with exitWhenDone set to true.
            R.id.actionSave -> {
                // Save changes:
                saveChanges(true)
                true
            }
            android.R.id.home -> {
                // Home was selected:
                saveAndExit()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back takes the same path as home, so unsaved changes trigger a prompt instead of an
     * immediate finish.
     */
    override fun onBackPressed() {
        // Handle back button press:
        saveAndExit()
    }

    private fun saveAndExit() {
        // The adapter's models are checked against the listing; if the check fails the activity
        // just finishes without saving. In the dialog, one choice saves and exits and the other
        // finishes and discards.
        addForegroundDisposable(mViewModel.checkIfChanges(mListingId, mAdapter.getUiModels())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ needToSave: Boolean ->
                    if (needToSave) {
                        this.displayAlertDialog(mViewModel.askForSavingAlertDialog({ saveChanges(true) }, { finish() }))
                    } else finish()
                }, { finish() }))
    }


    /**
     * With exitWhenDone false the adapter is rebound to the saved listing, but every caller here
     * passes true. On failure the activity stays open: a MyListingEditErrorUiModel rebinds the
     * adapter with its models and shows its message if it is not blank, and any other error is
     * shown as a toast and logged.
     */
    internal fun saveChanges(exitWhenDone: Boolean) {
        addForegroundDisposable(mViewModel.createOrUpdate(mListingId, mAdapter.getUiModels())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listing ->
                    // Exit activity:
                    if (exitWhenDone) {
                        finish()
                    } else {
                        // Just update UI:
                        mAdapter.bind(listing.uiModels)
                    }

                }, { error ->
                    when (error) {
                        is MyListingEditErrorUiModel -> {
                            // Update models:
                            mAdapter.bind(error.uiModels)

                            // Handle possible toast message:
                            error.toastMessage?.let { if (it.isNotBlank()) toast(it) }
                        }
                        else -> toastAndLogError(error)
                    }

                }))
    }
}
