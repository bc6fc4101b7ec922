/*
 * Shows, as a bottom sheet, the paged list of likes for one post. show passes the post id and like
 * count through arguments, and onCreate reads them, injects the dependencies through the host
 * activity's component and initializes the view model. onViewCreated builds the list, which asks
 * for the next page as the end nears and sets the sheet's peek height after first layout. Updates
 * flow from getLikes into the adapter only between onResume and onPause, and onDestroy releases
 * the adapter and the view model.
 */
package com.eldelin.expressions.presentation.socials.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldelin.expressions.R
import com.eldelin.expressions.injection.social.likes.DaggerSocialLikeComponent
import com.eldelin.expressions.presentation.core.MvvmActivity
import com.eldelin.expressions.presentation.core.utils.addDisposable
import com.eldelin.expressions.presentation.core.utils.getTypefaces
import com.eldelin.expressions.presentation.core.utils.safetyDispose
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel
import com.eldelin.expressions.presentation.socials.likes.views.SocialLikeAdapter
import com.eldelin.expressions.services.imageloader.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class SocialLikeFragment : BottomSheetDialogFragment() {

  /**
   * Argument keys shared by show, which writes them, and onCreate, which reads them.
   */
  companion object {
    private const val EXTRA_SOCIAL_ID: String = "extra.socialId"
    private const val EXTRA_TOTAL: String = "extra.total"

    fun show(fragmentManager: FragmentManager,
             socialId: Long,
             likeCount: Long = 0L) {
      val fragment = SocialLikeFragment().also {
        it.arguments = Bundle().apply {
          putLong(EXTRA_SOCIAL_ID, socialId)
          putLong(EXTRA_TOTAL, likeCount)
        }
      }

      // Uses the class name as the fragment tag.
      fragment.show(fragmentManager, SocialLikeFragment::class.java.name)
    }
  }

  @Inject lateinit var viewModel: SocialLikeViewModel
  @Inject lateinit var imageLoader: ImageLoader

  private var disposables: CompositeDisposable? = null
  /**
   * -1 marks "not given", which onCreate rejects for the post id and the title treats as no count.
   */
  private var postId: Long = -1L
  private var total: Long = -1L

  private lateinit var adapter: SocialLikeAdapter
  private lateinit var layoutManager: LinearLayoutManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Applies the bottom-sheet dialog style to the context theme before any view is inflated.
    context?.theme?.applyStyle(R.style.AppTheme_BottomSheetDialog, true)

    arguments?.run {
      postId = getLong(EXTRA_SOCIAL_ID, -1L)
      total = getLong(EXTRA_TOTAL, -1L)
    }

    // Missing arguments leave postId at -1, so a fragment built without show fails here.
    if (postId < 0) {
      throw IllegalAccessException("illegal socialId: $postId")
    }

    // Injection needs the host to be an MvvmActivity with a non-null appComponent; viewModel and
    // imageLoader are read later on that assumption.
    getActivity()
        .let { it as? MvvmActivity<*> }
        ?.appComponent
        ?.let { component ->
          DaggerSocialLikeComponent
              .builder()
              .appComponent(component)
              .build()
              .inject(this)
        }

    // The view model is initialized once per fragment instance, before any page is fetched or
    // observed.
    viewModel.initialize(postId)
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.social_like_content, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The header shows the count only when it is positive; 0 or the -1 default leaves it empty.
    requireView().findViewById<TextView>(R.id.sectionTitle).text =
        (if (total > 0L) total.toString() else "")

    layoutManager = LinearLayoutManager(view.context)
    requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = this@SocialLikeFragment.layoutManager

      // The adapter is also handed fetchNextPage, and it is kept in a field because bind and
      // onDestroy need it.
      adapter = SocialLikeAdapter(imageLoader,
                                  getTypefaces(),
                                  viewModel::fetchNextPage)
          .apply { this@SocialLikeFragment.adapter = this }
    }

    requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView,
                                dx: Int,
                                dy: Int) {
          val visibleCount = this@SocialLikeFragment.layoutManager.childCount
          val totalCount = this@SocialLikeFragment.layoutManager.itemCount
          val firstPosition = this@SocialLikeFragment.layoutManager.findFirstVisibleItemPosition()
          // Fetches when at most 10 items lie beyond the visible ones, e.g. 50 total, 10 visible,
          // first 30 gives 10. Every onScrolled inside that window calls fetchNextPage again.
          if (totalCount - visibleCount - firstPosition <= 10) {
            viewModel.fetchNextPage()
          }
        }
      })
    }

    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Unregisters itself, so the peek height is set only after the first layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Walks from the content's parent to its CoordinatorLayout params and its
        // BottomSheetBehavior; any step of the wrong type ends the chain without a change.
        try {
          (view.parent as? View)
              ?.layoutParams
              ?.let { it as? CoordinatorLayout.LayoutParams }
              ?.behavior
              ?.let { it as? BottomSheetBehavior<*> }
              ?.apply {
                peekHeight = view.resources
                    .getDimensionPixelSize(R.dimen.bottomSheet_peekHeight)
                view.requestLayout()
              }
        } catch (e: ClassCastException) {
          Timber.e(e, e.localizedMessage)
        } catch (e: NullPointerException) {
          Timber.e(e, e.localizedMessage)
        }
      }
    })
  }

  override fun onResume() {
    super.onResume()

    // Subscribes on each resume, with work on the io scheduler and delivery on the main thread,
    // and keeps what addDisposable returns as the container.
    disposables =
        viewModel.getLikes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer(this::bind))
            .let { disposables.addDisposable(it) }
  }

  override fun onPause() {
    super.onPause()

    // Stops delivery while paused; the next onResume builds a new subscription.
    disposables.safetyDispose()
    disposables = null
  }

  private fun bind(uiModel: SocialLikeUiModel) {
    adapter.bind(uiModel.items)
  }

  override fun onDestroy() {
    super.onDestroy()

    // adapter is assigned only in onViewCreated, so this relies on the view having been created.
    adapter.unbind()
    viewModel.onCleared()
  }
}
