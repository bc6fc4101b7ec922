/*
 * Turns the listing use case's results into list rows for the listing screen. search loads
 * listings for a text, maps each to a row, and replaces an empty result with a single empty-state
 * row; it records the text when subscribed. observeMyListing re-runs that search with the recorded
 * text on every change signal, so results stay filtered by the latest query. The enabled flag
 * mirrors whether the authorized user is trusted; it is fed by a subscription made at construction
 * and registered with addDisposable.
 */
package com.eldelin.expressions.presentation.mylistings.list.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.mylistings.DeleteListingUsecase
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListEmptyUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.list.uimodels.ListItemUiModel
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListUiModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MyListingListViewModelImpl(
    private val getMyListingUsecase: GetMyListingUsecase,
    private val deleteListingUsecase : DeleteListingUsecase,
    authorizedUserUsecase: AuthorizedUserUsecase,
    private val localizationUsecase: LocalizationUsecase,
    private val uiModelTransformer: MyListingListUiModelTransformer,
    private val emptyUiModelTransformer: MyListingListEmptyUiModelTransformer
): MvvmViewModelImpl(), MyListingListViewModel {

    /**
     * Backs onEnabled. It is written only through postValue, which can be called from the io
     * thread the subscription delivers on.
     */
    private val mEnable = MutableLiveData<Boolean>()

    init {
        val disposable = authorizedUserUsecase.observeAuthorizedUser()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                mEnable.postValue(it.isTrusted)
            }

        addDisposable(disposable)
        // Seeds the flag with the current user's trust state, so observers get a value without
        // waiting for the stream to emit.
        mEnable.postValue(authorizedUserUsecase.authorizedUser.isTrusted)
    }

    /**
     * Falls back to an empty string before the first search, or after a search made with null
     * text.
     */
    override val queryString: String
        get() = mSearchText ?: ""

    /**
     * Assigned in search's doOnSubscribe, so it holds the text of the last search that was
     * subscribed, not one merely created. observeMyListing reads it again for each re-search.
     */
    private var mSearchText: String? = null

    override val createNewButtonTitle: String
        get() = localizationUsecase.localize("New expression")
    override val actionBarTitle: String
        get() = localizationUsecase.localize("mylistings.title")
    override val searchBoxPlaceHolder: String
        get() = localizationUsecase.localize("search.key.placeholder")

    override fun onEnabled(): LiveData<Boolean> {
        return mEnable
    }

    override fun search(searchText: String?): Single<List<ListItemUiModel>> {

        // Example: if the use case returns no listings for "abc", the result is a one-element list
        // holding the empty-state row built for "abc". If it returns three listings, the result is
        // three rows and no empty row.
        return getMyListingUsecase.get(searchText)
            .doOnSubscribe { mSearchText = searchText }
            .map { listings -> listings.map { uiModelTransformer.transform(it) } }
            .map { if(it.isEmpty()) listOf(emptyUiModelTransformer.transform(searchText)) else it }
    }

    /**
     * Each change signal starts a fresh search with the current mSearchText rather than the text
     * from when this stream was created.
     */
    override fun observeMyListing(): Flowable<List<ListItemUiModel>> {
        // switchMapSingle drops a re-search still running when a newer change arrives, so the
        // last change's result is the one emitted.
        return getMyListingUsecase.observeChanges()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .switchMapSingle { search(mSearchText) }
    }

    override fun remove(uiModel: MyListingListUiModel): Completable {
        // Deletes by the row's id only and leaves the adapter untouched.
        return deleteListingUsecase.deleteById(uiModel.id)
    }
}
