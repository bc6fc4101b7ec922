/*
 * Shows one post's comments in a paged list, refreshes it, and lets a signed-in user add, edit,
 * delete and like comments or open a reply thread. Each view-model call is subscribed on the io
 * scheduler and observed on the main thread, and its result is merged into the adapter. Paging
 * state (page, hasMore, loadingDisposable) is shared by swipe-to-refresh, onLoadMore and
 * onSyncData. The dateModified of the last response decides whether resume and change
 * notifications fetch only the changes or reload from the first page. onPause cancels any page or
 * sync request, and onResume starts loading again.
 */
package com.eldelin.expressions.presentation.socials.posts.controllers

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldelin.expressions.R
import com.eldelin.expressions.injection.social.posts.DaggerCommentComponent
import com.eldelin.expressions.presentation.colorById
import com.eldelin.expressions.presentation.core.MvvmActivity
import com.eldelin.expressions.presentation.core.toastAndLogDebug
import com.eldelin.expressions.presentation.core.utils.initHomeAsUpToolbar
import com.eldelin.expressions.presentation.core.utils.safetyDispose
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentUiModel
import com.eldelin.expressions.presentation.socials.posts.viewmodels.SocialViewModel
import com.eldelin.expressions.presentation.socials.posts.views.SocialAdapter
import com.eldelin.expressions.presentation.socials.views.SocialEditDialogHolder
import com.eldelin.expressions.presentation.socials.views.SocialViewUtil
import com.eldelin.expressions.services.imageloader.ImageLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.social_comment_activity.*

import timber.log.Timber

/**
 * Registered as the adapter's listener, so row actions such as like, reply, edit and delete call
 * back into this activity.
 */
class SocialActivity : MvvmActivity<SocialViewModel>(1), SocialAdapter.Listener {

    companion object {
        /**
         * Serves as both the request size and the end-of-list test: a page with 7 comments is
         * under 10, so hasMore becomes false.
         */
        const val PAGE_SIZE = 10

        /**
         * onReply uses these keys to open a replies screen for a comment.
         */
        const val EXTRA_SOCIAL_ID = "extra.socialId"
        const val EXTRA_TITLE = "extra.title"
    }

    @Inject lateinit var mImageLoader: ImageLoader

    /**
     * Read once, on first use; a missing extra yields 1.
     */
    private val postId by lazy { intent.getLongExtra(EXTRA_SOCIAL_ID, 1) }
    private val colorAccent by lazy { colorById(R.color.colorAccent) }
    private val colorPrimary by lazy { colorById(R.color.colorPrimary) }

    private var hasMore = true
    /**
     * Index of the next page to request; it only advances after a successful page load.
     */
    private var page = 0
    /**
     * Non-null only while a page request is pending, because both result branches set it to null;
     * onResume uses this to restore the spinner.
     */
    private var loadingDisposable: Disposable? = null
    private var syncDisposable: Disposable? = null

    private lateinit var adapter: SocialAdapter
    /**
     * Null until the first response arrives; once set, later updates fetch only the changes since
     * this date instead of reloading whole pages.
     */
    private var dateModified: Date? = null

    /**
     * Holds at most one edit dialog and is nulled whenever that dialog is closed.
     */
    private var editDialogHolder: SocialEditDialogHolder? = null

    override fun createViewModel() {
        DaggerCommentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setup view
        setContentView(R.layout.social_comment_activity)

        // override actionbar
        initHomeAsUpToolbar(findViewById<Toolbar>(R.id.toolbar))

        // setup recycler
        recyclerView.layoutManager = LinearLayoutManager(this)

        // setup adapter
        adapter = SocialAdapter(mImageLoader, typefaces, this)
        recyclerView.adapter = adapter

        // handle scrolled event
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })

        // The keyboard's send action posts the comment; other actions return false so the editor
        // handles them as usual.
        commentView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_SEND) {
                    addComment()
                    true
                } else {
                    false
                }
            }
        })

        commentView.setOnSendButtonClickListener(View.OnClickListener {
            addComment()
        })
        commentView.setHint("Write your comment...")

        // setup refresh view
        swipeRefreshLayout.setColorSchemeColors(colorAccent, colorPrimary)
        // Clears the list and cancels any pending page load before restarting at page 0, so a
        // stale response cannot be appended after the clear.
        swipeRefreshLayout.setOnRefreshListener({
            adapter.clear()
            loadingDisposable.safetyDispose()
            loadingDisposable = null
            page = 0
            hasMore = true
            onLoadMore()
        })

        setTitle(intent.getStringExtra(EXTRA_TITLE))
    }

    override fun onLoadMore() {
        // Stops requesting once a short page has marked the end of the list.
        if (!hasMore) return
        loadingDisposable.safetyDispose()
        // Disposes the previous request so only one page load runs at a time.
        loadingDisposable = mViewModel.getComments(postId, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // page advances only here, on success, so a failed load asks for the same page
                    // again next time.
                    dateModified = it.dateModified
                    page++
                    hasMore = it.comments.size >= PAGE_SIZE

                    loadingDisposable.safetyDispose()
                    loadingDisposable = null
                    // One response can carry new comments and deleted ones, so additions are
                    // applied first and the deleted ones are then removed.
                    adapter.addAll(it.comments)
                    it.deletedComments.forEach {
                        adapter.remove(it)
                    }
                    swipeRefreshLayout.isRefreshing = false
                }, {
                    // page and hasMore stay unchanged, so the next onLoadMore retries the same
                    // page; the adapter shows a network-error state.
                    loadingDisposable.safetyDispose()
                    loadingDisposable = null
                    swipeRefreshLayout.isRefreshing = false
                    adapter.showNetworkError()
                    Timber.d(it, it.localizedMessage)
                })
    }

    private fun onSyncData(fromDate: Date?) {
        // With no date to sync from, or an empty list, a fetch of only the changes is not
        // possible, so paging restarts from page 0.
        if (fromDate == null || adapter.itemCount == 0) {
            hasMore = true
            page = 0
            onLoadMore()
            return
        }
        syncDisposable.safetyDispose()
        // A changes-only fetch: it updates dateModified and the adapter but leaves page, hasMore
        // and the refresh spinner untouched.
        syncDisposable = mViewModel.getComments(postId, fromDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dateModified = it.dateModified
                    adapter.addAll(it.comments)
                    it.deletedComments.forEach {
                        adapter.remove(it)
                    }
                }, {
                    adapter.showNetworkError()
                    toastAndLogDebug(it)
                })
    }

    override fun onResume() {
        super.onResume()

        // Each change notification syncs from whatever dateModified holds at that moment; the
        // subscription is stored with addForegroundDisposable.
        addForegroundDisposable(mViewModel.registerCommentChangeListener(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSyncData(dateModified)
                }, {
                    Timber.e(it, it.localizedMessage)
                }))

        // Returning to a screen that has loaded before fetches only the changes; otherwise the
        // first page is loaded.
        dateModified?.let { onSyncData(it) } ?: kotlin.run { onLoadMore() }

        // The spinner shows only while a page request is pending; a null disposable counts as
        // disposed, so it is false when nothing is loading.
        swipeRefreshLayout.isRefreshing = !(loadingDisposable?.isDisposed ?: true)
    }

    /**
     * Cancelling here does not advance page, so onResume resumes cleanly by syncing or reloading.
     */
    override fun onPause() {
        super.onPause()
        loadingDisposable.safetyDispose()
        loadingDisposable = null
        syncDisposable.safetyDispose()
        syncDisposable = null
    }

    /**
     * Liking needs a signed-in account; otherwise the user is asked to sign in, and the returned
     * model is handed to adapter.add.
     */
    override fun onToggleLike(uiModel: SocialCommentUiModel) {
        if (mGoogleAccountService.isSignedIn()) {
            addDisposable(mViewModel.toggleLike(uiModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        adapter.add(it)
                    }, {
                        toastAndLogDebug(it)
                    }))
        } else {
            askSignInWithGoogleAccount()
        }
    }

    /**
     * Opens a new instance of this screen with the comment's id as its post id, so that comment's
     * replies are listed as its comments.
     */
    override fun onReply(uiModel: SocialCommentUiModel) {
        startActivity(Intent(this, SocialActivity::class.java).apply {
            putExtra(SocialActivity.EXTRA_SOCIAL_ID, uiModel.id)
            putExtra(SocialActivity.EXTRA_TITLE, "Replies")
        })
    }

    override fun onViewLikes(uiModel: SocialCommentUiModel) {
        SocialLikeFragment.show(supportFragmentManager, uiModel.model.id, uiModel.model.likeCount)
    }

    override fun onViewReplies(uiModel: SocialCommentUiModel) {
        onReply(uiModel)
    }

    /**
     * Asks for confirmation before deleting; Cancel does nothing.
     */
    override fun onDelete(uiModel: SocialCommentUiModel) {
        AlertDialog.Builder(this)
                .setMessage("Your comment will be permanently deleted. You could not undo this action.")
                .setPositiveButton("Delete", { _, _ ->
                    deleteComment(uiModel)
                })
                .setNegativeButton("Cancel", null)
                .create().show()
    }

    override fun onEdit(uiModel: SocialCommentUiModel) {
        // Closes any edit dialog already open, so only one exists at a time.
        editDialogHolder?.safetyDismissDialog()
        editDialogHolder = SocialViewUtil.showEditDialog(this)
        // showEditDialog may return null, in which case no text or listener is set.
        if (editDialogHolder == null) return
        editDialogHolder?.setText(uiModel.comment)
        editDialogHolder?.listener = object : SocialEditDialogHolder.IListener {
            override fun onOk(message: String) {
                // Unchanged text just closes the dialog without a request; changed text is sent,
                // and the dialog stays open until the edit succeeds.
                if (TextUtils.equals(message, uiModel.comment)) {
                    editDialogHolder?.safetyDismissDialog()
                    editDialogHolder = null
                } else {
                    editComment(uiModel, message)
                }
            }

            // Cancelling with unsaved changes asks first; choosing Cancel in that prompt keeps the
            // edit dialog open.
            override fun onCancel(message: String) {
                if (TextUtils.equals(message, uiModel.comment)) {
                    editDialogHolder?.safetyDismissDialog()
                    editDialogHolder = null
                } else {
                    AlertDialog.Builder(this@SocialActivity)
                            .setCancelable(false)
                            .setMessage("Your comment hasn't saved yet. Do you want to continue?")
                            .setPositiveButton("Yes", { _, _ ->
                                editDialogHolder?.safetyDismissDialog()
                                editDialogHolder = null
                            })
                            .setNegativeButton("Cancel", null)
                            .show()
                }
            }
        }
    }

    /**
     * The row is removed only after the delete completes; on failure it stays and the error is
     * toasted.
     */
    private fun deleteComment(uiModel: SocialCommentUiModel) {
        addDisposable(mViewModel.deleteComment(uiModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    adapter.remove(uiModel)
                }, Consumer {
                    toastAndLogDebug(it)
                }))
    }

    /**
     * Shows a loading state while posting; on success it clears the input and scrolls to the new
     * comment, and on failure it keeps the text so the user can resend.
     */
    private fun addComment() {
        if (mGoogleAccountService.isSignedIn()) {
            commentView.setLoading(true)
            mViewModel.addComment(postId, commentView.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        adapter.add(it)
                        commentView.setLoading(false)
                        commentView.setText("")
                        recyclerView.scrollToPosition(adapter.indexOf(it))
                    }, {
                        toastAndLogDebug(it)
                        commentView.setLoading(false)
                    })
                    .apply { addDisposable(this) }
        } else {
            askSignInWithGoogleAccount()
        }
    }

    /**
     * The dialog is closed only on success, so after an error the edited text is still there to
     * retry.
     */
    internal fun editComment(uiModel: SocialCommentUiModel, message: String) {
        addDisposable(mViewModel.editComment(uiModel, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    adapter.add(it)
                    editDialogHolder?.safetyDismissDialog()
                    editDialogHolder = null
                }, {
                    toastAndLogDebug(it)
                }))
    }
}
