/*
 * Defines the contract for a screen that creates or edits a listing. It provides localized titles
 * and a save-confirmation dialog, plus RxJava streams that load a listing by id, add phrase rows,
 * and save or compare the edited items.
 */
package com.eldelin.expressions.presentation.mylistings.editing.viewmodels

import com.eldelin.expressions.presentation.core.MvvmViewModel
import com.eldelin.expressions.presentation.core.viewmodels.AlertDialogUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditUiModel

import io.reactivex.Completable
import io.reactivex.Single

interface MyListingEditViewModel: MvvmViewModel {

	fun getActionSaveTitle(): String

	fun getActionBarTitle(id: Long): String

	fun askForSavingAlertDialog(
			onOk: (() -> Unit)? = null,
			onCancel: (() -> Unit)? = null
	): AlertDialogUiModel

	fun load(id: Long): Single<MyListingEditUiModel>

	fun createPhrase(): Single<MyListingEditPhraseUiModel>

	fun removePhrase(uiModel: MyListingEditPhraseUiModel): Completable

	fun createOrUpdate(
			id: Long,
			uiModels: List<MyListingEditUiModel.EditItemUiModel>
	): Single<MyListingEditUiModel>

	/**
	 * Emits whether the given items differ from the listing stored under that id.
	 */
	fun checkIfChanges(id: Long, uiModels: List<MyListingEditUiModel.EditItemUiModel>):
			Single<Boolean>
}
