/*
 * Main list screen built on the drawer base. It shows topic cards from the view model's state
 * stream and routes card actions to the detail screen, replies, likes and the toggle calls. Search
 * text is sent to the view model on every change and also remembered, so a refresh of the counts
 * can run the same search again afterwards. Refreshes come both from pull-to-refresh and from each
 * emission of the statistics-change stream, and either way the spinner stops on success or
 * failure. Sort options come from the view model, and the chosen value is sent back to it.
 */
package com.eldelin.expressions.presentation.expressions

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.eldelin.expressions.R
import com.eldelin.expressions.injection.expressions.DaggerExpressionComponent
import com.eldelin.expressions.presentation.closeKeyboard
import com.eldelin.expressions.presentation.colorById
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity
import com.eldelin.expressions.presentation.core.toastAndLogDebug
import com.eldelin.expressions.presentation.details.ExpressionDetailActivity
import com.eldelin.expressions.presentation.expressions.views.ExpressionAdapter
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.expression_activity.*

import timber.log.Timber

/**
 * Topic cards with search, sort and pull-to-refresh of the like and reply counts.
 */
class ExpressionActivity : MvvmDrawerActivity<ExpressionViewModel>() {

    /**
     * Read lazily on first use in onCreate; this color and mColorPrimary are the pull-to-refresh
     * spinner colors.
     */
    private val mColorAccent by lazy { colorById(this, R.color.colorAccent) }
    private val mColorPrimary by lazy { colorById(this, R.color.colorPrimary) }
    /**
     * The last text typed in the search box, null until the first change; refresh replays it to
     * search.
     */
    private var mSearchText: String? = null

    private lateinit var mAdapter: ExpressionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.expression_activity)

        mAdapter = ExpressionAdapter(getTypefaces(), object : ExpressionAdapter.Listener {
            override fun onItemClicked(position: Int, uiModel: TopicCardUiModel) {
                val detailIntent = Intent(this@ExpressionActivity, ExpressionDetailActivity::class.java)
                // The detail screen reads this id through EXTRA_ID.
                detailIntent.putExtra(ExpressionDetailActivity.EXTRA_ID, uiModel.id)
                startActivity(detailIntent)
            }

            override fun onToggleFavorite(position: Int, uiModel: TopicCardUiModel) {
                // Completion does nothing here; execute only reports failures.
                execute(mViewModel.toggleFavorite(uiModel))
            }

            override fun onToggleLike(position: Int, uiModel: TopicCardUiModel) {
                // Liking needs a signed-in Google account; otherwise the user is asked to sign in.
                if (mGoogleAccountService.isSignedIn()) {
                    execute(mViewModel.toggleLike(uiModel))
                } else {
                    askSignInWithGoogleAccount()
                }
            }

            override fun onViewLikes(position: Int, uiModel: TopicCardUiModel) {
                // Unlike the detail screen, the current like count is passed along with the social
                // id.
                SocialLikeFragment.show(supportFragmentManager, uiModel.socialId, uiModel.likeCount)
            }

            override fun onReply(position: Int, uiModel: TopicCardUiModel) {
                val replyIntent = Intent(this@ExpressionActivity, SocialActivity::class.java)
                replyIntent.putExtra(SocialActivity.EXTRA_SOCIAL_ID, uiModel.socialId)
                replyIntent.putExtra(SocialActivity.EXTRA_TITLE, uiModel.title)
                startActivity(replyIntent)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter

        // The title, and later the search hint, come from the view model.
        title = mViewModel.actionBarTitle
        swipeRefreshLayout.setColorSchemeColors(mColorAccent, mColorPrimary)
        swipeRefreshLayout.setOnRefreshListener { refresh() }
    }

    override fun onResume() {
        super.onResume()
        // States are bound on the main thread. An error is only logged and ends the stream, so the
        // list stays as it was until the next resume.
        addForegroundDisposable(mViewModel.getStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mAdapter.bind(it) }, { Timber.e(it, it.localizedMessage) }))

        // Emits at once and on every sign-in change or social update; each fetches the counts again.
        addForegroundDisposable(mViewModel.registerStatisticsChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ refresh() }, { Timber.e(it, it.localizedMessage) }))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.expression_activity, menu)
        // The search item's action view must be a SearchView in the menu resource, or this cast
        // throws.
        val searchView = menu.findItem(R.id.actionSearch).actionView as SearchView
        searchView.queryHint = mViewModel.searchBoxPlaceHolder
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false lets SearchView carry out its default submit handling after the
                // keyboard is closed.
                closeKeyboard()
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Stored before searching so that refresh can repeat the current query.
                mSearchText = query
                mViewModel.search(query)
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.actionSort -> {
                    showSortOptions()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun createViewModel() {
        DaggerExpressionComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this)
    }

    private fun showSortOptions() {
        // The checked row is the option whose value equals currentSort; if none matches,
        // indexOfFirst gives -1 and no row is preselected.
        val sort = mViewModel.getSort()
        AlertDialog.Builder(this)
                .setSingleChoiceItems(sort.options.map { it.label }.toTypedArray(),
                        sort.options.indexOfFirst { it.value == sort.currentSort }) { dialog, which ->
                    mViewModel.sort(sort.options[which].value)
                    // Dismissed right after a choice, so one tap both sorts and closes the dialog.
                    dialog.dismiss()
                }
                .show()
    }

    private fun refresh() {
        // The search runs again after the fetch, so the cards show the new counts.
        addDisposable(mViewModel.refresh()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The spinner is stopped on both paths, including when the refresh was started
                    // by the statistics stream rather than by a pull.
                    swipeRefreshLayout.isRefreshing = false
                    mViewModel.search(mSearchText)
                }, {
                    swipeRefreshLayout.isRefreshing = false
                    toastAndLogDebug(it)
                }))
    }

    private fun execute(task: Completable) {
        // Toggle work runs on io and lives until onDestroy; only failures are shown.
        addDisposable(task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { toastAndLogDebug(it) }))
    }
}
