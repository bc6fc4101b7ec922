/*
 * Shows the user's favorites in a swipe-to-refresh list where removing a card can be undone for a
 * while. onCreate builds the adapter, whose listener handles opening details, likes, replies and
 * removals, and sets up swiping. onResume subscribes both to a change stream and to a one-time
 * load of favorites. A removed card is only hidden and kept in mPendingToDeleteFavorite. The view
 * model is asked to remove it once the snackbar is dismissed, another card is removed, a sync
 * starts or the activity pauses.
 */
package com.eldelin.expressions.presentation.favorites

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.eldelin.expressions.R
import com.eldelin.expressions.injection.favorites.DaggerFavoriteComponent
import com.eldelin.expressions.presentation.colorById
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity
import com.eldelin.expressions.presentation.core.toastAndLogDebug
import com.eldelin.expressions.presentation.details.ExpressionDetailActivity
import com.eldelin.expressions.presentation.favorites.viewmodels.FavoriteViewModel
import com.eldelin.expressions.presentation.favorites.views.FavoriteAdapter
import com.eldelin.expressions.presentation.shared.expressions.uimodels.TopicCardUiModel
import com.eldelin.expressions.presentation.shared.expressions.views.TopicCardViewHolder
import com.eldelin.expressions.presentation.snackbar
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.favorite_activity.*
import timber.log.Timber

class FavoriteActivity : MvvmDrawerActivity<FavoriteViewModel>() {

	private val mColorAccent by lazy { colorById(this, R.color.colorAccent) }
	private val mColorPrimary by lazy { colorById(this, R.color.colorPrimary) }
	private var mSnackbar: Snackbar? = null

	/**
	 * At most one favorite waits for deletion at a time; queuing another first commits the one
	 * already waiting.
	 */
	private var mPendingToDeleteFavorite: TopicCardUiModel? = null

	@Suppress("PrivatePropertyName")
	private lateinit var mAdapter: FavoriteAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.favorite_activity)

		mAdapter = FavoriteAdapter(mViewModel.getEmptyUiModel(), getTypefaces(),object :FavoriteAdapter.IListener{
			override fun onItemClicked(position: Int, uiModel: TopicCardUiModel) {
				val detailIntent = Intent(this@FavoriteActivity, ExpressionDetailActivity::class.java)
				detailIntent.putExtra(ExpressionDetailActivity.EXTRA_ID, uiModel.id)
				startActivity(detailIntent)
			}

			override fun onToggleFavorite(position: Int, uiModel: TopicCardUiModel) {
				addPendingToDelete(uiModel)
			}
			override fun onToggleLike(position: Int, uiModel: TopicCardUiModel) {
				// Liking needs a signed-in account; the model returned by the view model is passed
				// to mAdapter.add, and failures are only toasted and logged.
				if(mGoogleAccountService.isSignedIn()){
					val disposable = mViewModel.toggleLike(uiModel)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe({ mAdapter.add(it) }, { toastAndLogDebug(it) })
					addDisposable(disposable)
				} else{
					askSignInWithGoogleAccount()
				}
			}
			override fun onViewLikes(position: Int, uiModel: TopicCardUiModel) {
				SocialLikeFragment.show(supportFragmentManager,uiModel.socialId,uiModel.likeCount)
			}
			override fun onReply(position: Int, uiModel: TopicCardUiModel) {
				val replyIntent = Intent(this@FavoriteActivity, SocialActivity::class.java)
				replyIntent.putExtra(SocialActivity.EXTRA_SOCIAL_ID, uiModel.socialId)
				replyIntent.putExtra(SocialActivity.EXTRA_TITLE, uiModel.title)
				startActivity(replyIntent)
			}
			override fun onRetryClicked() {
				syncFavorites()
			}
		})

		recyclerView.layoutManager = LinearLayoutManager(this)
		recyclerView.adapter = mAdapter

		val itemTouchCallback = object : ItemTouchHelper.Callback() {
			override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder ): Int {
				// Only cards with a bound model can be swiped, in either direction; any other row
				// gets flags 0 and stays fixed.
				return if (viewHolder is TopicCardViewHolder && viewHolder.uiModel != null) {
					ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
				} else {
					0
				}
			}

			// Dragging to reorder is refused, so only swipes reach this callback.
			override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false
			// A swipe goes through the same undoable path as tapping the favorite toggle.
			override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
				if(viewHolder is TopicCardViewHolder){
					val uiModel = viewHolder.uiModel
					if(uiModel != null){
						addPendingToDelete(uiModel)
					}
				}
			}
		}
		ItemTouchHelper(itemTouchCallback).attachToRecyclerView(recyclerView)

		title = mViewModel.getActionBarTitle()
		swipeRefreshLayout.setColorSchemeColors(mColorAccent, mColorPrimary)
		swipeRefreshLayout.setOnRefreshListener { syncFavorites() }
	}

	override fun onResume() {
		super.onResume()
		// Errors on the change stream are only logged, while a failed load also switches the
		// adapter to its network error state, whose retry calls syncFavorites.
		val observeFavorites = mViewModel.onFavoritesChanged()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					mAdapter.update(it)
				},{
					Timber.e(it, it.localizedMessage)
				})
		addForegroundDisposable(observeFavorites)

		val getFavorites = mViewModel.getFavorites()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					mAdapter.update(it)
				},{
					mAdapter.displayNetworkError()
					toastAndLogDebug(it)
				})
		addForegroundDisposable(getFavorites)
	}

	override fun onPause() {
		super.onPause()
		// Pausing ends the undo window: the pending card is removed for good and the snackbar is
		// closed. The field is cleared first, so a later callback from that snackbar finds nothing
		// to commit.
		mPendingToDeleteFavorite?.let { removeFavorite(it) }
		mPendingToDeleteFavorite = null
		mSnackbar?.let {
			if(it.isShown){
				it.dismiss()
			}
			mSnackbar = null
		}
	}

	/**
	 * Builds the favorites component on top of the app component and injects this activity's
	 * fields.
	 */
	override fun createViewModel() {
		val component = DaggerFavoriteComponent.builder()
				.appComponent(appComponent)
				.build()
		component.inject(this)
	}

	fun syncFavorites(){
		// The pending removal is committed before the list is replaced, so an undo can no longer
		// add the card back on top of the synced data.
		mPendingToDeleteFavorite?.let { removeFavorite(it) }
		mPendingToDeleteFavorite = null
		mSnackbar?.let {
			if(it.isShown){
				it.dismiss()
			}
			mSnackbar = null
		}

		// The spinner also shows when sync starts from the retry button, and both outcomes turn it
		// off.
		swipeRefreshLayout.isRefreshing = true
		val disposable = mViewModel.syncFavorites()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					mAdapter.update(it)
					swipeRefreshLayout.isRefreshing = false
				},{
					mAdapter.displayNetworkError()
					toastAndLogDebug(it)
					swipeRefreshLayout.isRefreshing = false
				})
		addDisposable(disposable)
	}

	fun addPendingToDelete(uiModel: TopicCardUiModel){
		// Example: remove A, then remove B before tapping undo. A is committed through
		// removeFavorite, B becomes pending, and only B can still be undone.
		mPendingToDeleteFavorite?.let {  removeFavorite(it) }
		mPendingToDeleteFavorite = uiModel
		mAdapter.remove(uiModel)
		mSnackbar = snackbar(
				"Favorite removed!",
				action = "Undo" to { _: View ->
					val snackBarUiModelId = mSnackbar?.view?.getTag()
					if(snackBarUiModelId == uiModel.id) {
						mPendingToDeleteFavorite?.let { mAdapter.add(it) }
						mPendingToDeleteFavorite = null
						mSnackbar = null
					}
				},
				dismissAction = { _: View ->
					val snackBarUiModelId = mSnackbar?.view?.getTag()
					if(snackBarUiModelId == uiModel.id) {
						mPendingToDeleteFavorite?.let { removeFavorite(it) }
						mPendingToDeleteFavorite = null
						mSnackbar = null
					}
				}
		)
		// The tag is set before show so the callbacks can compare it from the first moment.
		mSnackbar?.view?.setTag(uiModel.id)
		mSnackbar?.show()
	}

	private fun removeFavorite(uiModel: TopicCardUiModel){
		val disposable = mViewModel.removeFavorite(uiModel)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					mAdapter.remove(uiModel)
				},{
					// If removal fails, the card is put back in the list.
					mAdapter.add(uiModel)
				})
		addDisposable(disposable)
	}
}
