/*
 * Implements the listing edit screen by turning domain listings into UI models through
 * transformers, and turning edited items back into a MyListing with a private transform. Loading
 * and change checks both read through getOrCreate, saving goes through the edit use case, and
 * every visible string comes from the localization use case by key. Blank phrase rows are dropped
 * both before saving and before comparing, so both steps judge the same content.
 */
package com.eldelin.expressions.presentation.mylistings.editing.viewmodels

import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.mylistings.EditListingUsecase
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase
import com.eldelin.expressions.domain.mylistings.exceptions.InvalidListingException
import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.core.viewmodels.AlertDialogUiModel
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditErrorUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditPhraseUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditPhraseUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditTopicUiModel
import com.eldelin.expressions.presentation.mylistings.editing.uimodels.MyListingEditUiModel

import io.reactivex.Completable
import io.reactivex.Single

class MyListingEditViewModelImpl(
		private val getMyListingUsecase: GetMyListingUsecase,
		private val editListingUsecase: EditListingUsecase,
		private val localizationUsecase: LocalizationUsecase,
		private val transformer: MyListingEditUiModelTransformer,
		private val phraseTransformer: MyListingEditPhraseUiModelTransformer,
		private val errorTransformer: MyListingEditErrorUiModelTransformer
): MvvmViewModelImpl(), MyListingEditViewModel {

	/**
	 * A positive id means an existing listing, so id 5 gives the edit title and 0 or below gives
	 * the create title.
	 */
	override fun getActionBarTitle(id: Long) = localizationUsecase.localize(
			if (id > 0) "mylistings.edit.title"
			else "mylistings.create.title")

	override fun getActionSaveTitle() = localizationUsecase.localize(
			"mylistings.edit.button.createOrUpdate")

	override fun askForSavingAlertDialog(onOk: (() -> Unit)?, onCancel: (() -> Unit)?) =
			AlertDialogUiModel.builder()
					.title(localizationUsecase.localize("mylistings.edit.askForSaving.title"))
					.message(localizationUsecase.localize("mylistings.edit.askForSaving.message"))
					.positiveButton(localizationUsecase.localize("general.yes"), onOk)
					.negativeButton(localizationUsecase.localize("general.no"), onCancel)
					.create()

	override fun load(id: Long) = getMyListingUsecase.getOrCreate(id).map(transformer::transform)

	/**
	 * fromCallable defers reading the clock until subscription, and that millisecond time becomes
	 * the new phrase's id.
	 */
	override fun createPhrase() = Single.fromCallable {
				MyListing.Phrase(System.currentTimeMillis())
			}
			.map(phraseTransformer::transform)

	override fun removePhrase(uiModel: MyListingEditPhraseUiModel): Completable {

		return Completable.complete()
	}

	override fun createOrUpdate(id: Long, uiModels: List<MyListingEditUiModel.EditItemUiModel>):
			Single<MyListingEditUiModel> {

		val uiModelsToSave = uiModels.filter {
			!(it is MyListingEditPhraseUiModel && it.isEmpty())
		}

		// The listing is rebuilt twice from the same filtered items: once to save it, and again
		// after the save completes to build the returned UI model, so the result shows the local
		// edits.
		return Single.fromCallable { transform(id, uiModelsToSave) }
				.flatMapCompletable(::createOrSave)
				.andThen(Single.just(transformer.transform(transform(id, uiModelsToSave))))
				.onErrorResumeNext {
					// Validation failures are turned into an error UI model built from the saved
					// items; any other error passes through unchanged.
					if (it is InvalidListingException) Single.error(errorTransformer
								.transform(uiModelsToSave, it))
					else Single.error(it)
				}
	}

	override fun checkIfChanges(
			id: Long,
			uiModels: List<MyListingEditUiModel.EditItemUiModel>
	): Single<Boolean> {

		return getMyListingUsecase.getOrCreate(id).map {
			// A copy of the stored listing holding only id, topic and phrases is compared with one
			// rebuilt from the edited items, and the stream emits true when they differ.
			MyListing(it.id, topic = it.topic, phrases = it.phrases) !=
					transform(id, uiModels.filter {
						!(it is MyListingEditPhraseUiModel && it.isEmpty())
					})
		}
	}

	private fun createOrSave(listing: MyListing): Completable {

		return editListingUsecase.createOrUpdate(listing)
	}

	//
	// CONVERTING UI MODELS INTO A MyListing OBJECT
	//
	private fun transform(
			id: Long,
			uiModels: List<MyListingEditUiModel.EditItemUiModel>
	): MyListing {

		val listing = MyListing(id)
		val phrases = mutableListOf<MyListing.Phrase>()

		uiModels.forEach {
			if (it is MyListingEditTopicUiModel) {
				// Null text becomes an empty string; if several topic items appear, the last one
				// wins.
				listing.topic.topic = it.title.value ?: ""
				listing.topic.description = it.description.value ?: ""
			}
			else if (it is MyListingEditPhraseUiModel) {
				// Phrases keep their UI id and the input order.
				phrases.add(MyListing.Phrase(it.id, it.title.value ?: "", it.description.value ?: ""))
			}
		}
		listing.phrases = phrases

		return listing
	}
}
