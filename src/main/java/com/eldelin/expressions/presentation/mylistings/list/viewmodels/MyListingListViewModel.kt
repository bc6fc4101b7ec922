/*
 * Declares what the listing screen's view model offers: a one-shot search and a continuous stream
 * that both yield list rows, a LiveData enabled flag, deletion of one row, and display strings
 * plus the current query.
 */
package com.eldelin.expressions.presentation.mylistings.list.viewmodels

import androidx.lifecycle.LiveData
import com.eldelin.expressions.presentation.core.MvvmViewModel
import com.eldelin.expressions.presentation.mylistings.list.uimodels.ListItemUiModel
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListUiModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface MyListingListViewModel: MvvmViewModel {

    fun search(searchText: String?): Single<List<ListItemUiModel>>

    fun observeMyListing(): Flowable<List<ListItemUiModel>>

    fun onEnabled(): LiveData<Boolean>

    fun remove(uiModel: MyListingListUiModel): Completable

    val actionBarTitle: String

    val searchBoxPlaceHolder : String

    val createNewButtonTitle: String

    /**
     * In the implementation this is the text of the last subscribed search, or empty when there is
     * none.
     */
    val queryString: String
}
