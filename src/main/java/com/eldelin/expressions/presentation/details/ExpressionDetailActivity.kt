/*
 * Detail screen for the topic whose id arrives in EXTRA_ID. On each resume it subscribes to the
 * view model's detail stream on the io scheduler and binds every model to the title and the
 * adapter. Favorite and like toggles answer with a whole new model that is bound the same way.
 * Adapter callbacks open the likes sheet, the reply screen for the topic's social post, and a
 * bottom sheet of phrase items whose pronounce and voice actions go back to the view model. The
 * share menu item sends the sharing model through a chooser.
 */
package com.eldelin.expressions.presentation.details

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.eldelin.expressions.R
import com.eldelin.expressions.injection.details.DaggerDetailComponent
import com.eldelin.expressions.presentation.core.MvvmActivity
import com.eldelin.expressions.presentation.core.toastAndLogDebug
import com.eldelin.expressions.presentation.core.utils.initHomeAsUpToolbar
import com.eldelin.expressions.presentation.details.phrase.uimodels.PronunciationUiModel
import com.eldelin.expressions.presentation.details.phrase.uimodels.VoiceOptionUiModel
import com.eldelin.expressions.presentation.details.phrase.views.PhraseAdapter
import com.eldelin.expressions.presentation.details.uimodels.DetailInfoUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailPhraseUiModel
import com.eldelin.expressions.presentation.details.uimodels.DetailUiModel
import com.eldelin.expressions.presentation.details.uimodels.SharingUiModel
import com.eldelin.expressions.presentation.details.views.DetailAdapter
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment
import com.eldelin.expressions.presentation.socials.posts.controllers.SocialActivity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.expression_detail_activity.*

/**
 * One topic: its info card and phrases; choosing a phrase opens its pronunciations in a bottom
 * sheet.
 */
class ExpressionDetailActivity : MvvmActivity<DetailViewModel>(1) {

    companion object {
        const val EXTRA_ID = "extra.id"
    }

    // Read lazily, on first use in onResume, from the launching intent; the value is 0 when the
    // extra is missing.
    private val extraId by lazy { intent.getLongExtra(EXTRA_ID, 0L) }

    private lateinit var mAdapter: DetailAdapter

    // Called by MvvmActivity.onCreate before the superclass onCreate, so mViewModel is ready by
    // the time this onCreate builds the adapter.
    override fun createViewModel() {
        DaggerDetailComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.expression_detail_activity)

        initHomeAsUpToolbar(findViewById<Toolbar>(R.id.toolbar))

        // mAdapter is lateinit and is set here, before onResume can bind into it.
        mAdapter = DetailAdapter(typefaces, object : DetailAdapter.Listener {
            override fun onPhraseClick(uiModel: DetailPhraseUiModel) {
                showPhrase(uiModel)
            }

            override fun onToggleFavorite(position: Int, uiModel: DetailInfoUiModel) {
                // Goes through bindResult, so it is kept until onDestroy rather than onPause, and
                // a toggle still finishes if the screen pauses.
                bindResult(mViewModel.toggleFavorite(uiModel))
            }

            override fun onToggleLike(position: Int, uiModel: DetailInfoUiModel) {
                // Liking needs a signed-in Google account; otherwise the user is asked to sign in.
                if (mGoogleAccountService.isSignedIn()) {
                    bindResult(mViewModel.toggleLike(uiModel))
                } else {
                    askSignInWithGoogleAccount()
                }
            }

            override fun onViewLikes(position: Int, uiModel: DetailInfoUiModel) {
                // Unlike the list screen, no like count is passed along with the social id.
                SocialLikeFragment.show(supportFragmentManager, uiModel.socialId)
            }

            override fun onReply(position: Int, uiModel: DetailInfoUiModel) {
                // The reply screen receives the post's social id and the topic title.
                val intent = Intent(this@ExpressionDetailActivity, SocialActivity::class.java)
                intent.putExtra(SocialActivity.EXTRA_SOCIAL_ID, uiModel.socialId)
                intent.putExtra(SocialActivity.EXTRA_TITLE, uiModel.title)
                startActivity(intent)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so replies and likes made on other screens show on return.
        addForegroundDisposable(mViewModel.getDetail(extraId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bind(it) }, { toastAndLogDebug(it) }))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.expression_detail_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.actionShare -> {
                    // Does nothing until a topic has loaded, because the view model returns null;
                    // the item is still reported as handled.
                    mViewModel.getSharingUiModel()?.let { share(it) }
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    private fun bind(uiModel: DetailUiModel) {
        // The activity title follows the loaded topic.
        title = uiModel.topicInfo.title
        mAdapter.bind(uiModel)
    }

    private fun bindResult(task: Single<DetailUiModel>) {
        // Added with addDisposable rather than to the foreground set, so the work outlives onPause
        // and is disposed only in onDestroy.
        addDisposable(task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bind(it) }, { toastAndLogDebug(it) }))
    }

    private fun showPhrase(uiModel: DetailPhraseUiModel) {
        // A new list and bottom sheet are built on each phrase click. getPhraseItems also records
        // the chosen phrase, which pronounce uses later.
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = PhraseAdapter(mViewModel.getPhraseItems(uiModel), typefaces, object : PhraseAdapter.IListener {
            override fun onPronounce(uiModel: PronunciationUiModel) {
                // There is no subscribeOn, so the Completable's create block runs on the
                // subscribing thread, here the main thread of the click; only errors are shown.
                addDisposable(mViewModel.pronounce(uiModel)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, { toastAndLogDebug(it) }))
            }

            override fun onVoiceTypeSelected(position: Int, uiModel: VoiceOptionUiModel) {
                // Sets the service's voice type for later pronunciations; nothing is returned or
                // observed.
                mViewModel.selectVoiceType(uiModel)
            }
        })
        BottomSheetDialog(this).apply { setContentView(list) }.show()
    }

    private fun share(uiModel: SharingUiModel) {
        // Type, subject and text come from the sharing model, and its dialog title labels the app
        // picker.
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = uiModel.type
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, uiModel.title)
        sendIntent.putExtra(Intent.EXTRA_TEXT, uiModel.message)
        startActivity(Intent.createChooser(sendIntent, uiModel.dialogTitle))
    }
}
