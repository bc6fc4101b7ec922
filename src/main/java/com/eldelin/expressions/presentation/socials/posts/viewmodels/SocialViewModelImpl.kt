/*
 * Implements the comment operations by delegating to domain use cases and mapping their results to
 * UI models with the injected transformers. Each Single or Completable here ends with
 * onErrorResumeNext, which swaps any upstream failure for the exception built by
 * exceptionTransformer, so subscribers never see the raw error. The comment-change Flowable is the
 * only chain without that step. Fetches, writes and likes are independent chains that share no
 * state.
 */
package com.eldelin.expressions.presentation.socials.posts.viewmodels

import com.eldelin.expressions.domain.socials.comments.DeleteCommentUsecase
import com.eldelin.expressions.domain.socials.comments.GetCommentParameter
import com.eldelin.expressions.domain.socials.comments.GetCommentUsecase
import com.eldelin.expressions.domain.socials.comments.ObserveCommentUsecase
import com.eldelin.expressions.domain.socials.comments.PostCommentUsecase
import com.eldelin.expressions.domain.socials.comments.PutCommentUsecase
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase
import com.eldelin.expressions.presentation.core.MvvmViewModelImpl
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentPageUiModel
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentUiModel
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentPageTransformer
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentTransformer

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

/**
 * Every collaborator arrives through this injected constructor, and the class declares no other
 * fields.
 */
class SocialViewModelImpl @Inject constructor(
		private val getCommentUsecase : GetCommentUsecase,
		private val postCommentUsecase : PostCommentUsecase,
		private val putCommentUsecase : PutCommentUsecase,
		private val deleteCommentUsecase : DeleteCommentUsecase,
		private val registerCommentsChangeUsecase : ObserveCommentUsecase,
		private val addLikeUsecase : AddLikeUsecase,
		private val deleteLikeUsecase : DeleteLikeUsecase,

		private val pageTransformer : SocialCommentPageTransformer,
		private val commentTransformer : SocialCommentTransformer,
		private val exceptionTransformer : ExceptionUiModelTransformer
) : MvvmViewModelImpl(), SocialViewModel {
	/**
	 * Page and itemPerPage pass unchanged into the parameter builder, so how they turn into an
	 * offset is left to GetCommentUsecase.
	 */
	override fun getComments(postId : Long, page : Int, itemPerPage : Int) : Single<SocialCommentPageUiModel> =
			getCommentUsecase.getComments(GetCommentParameter.builder(postId).page(page, itemPerPage).create())
					.map(pageTransformer::transform)
					.onErrorResumeNext{ Single.error(exceptionTransformer.transform(it)) }

	override fun getComments(postId : Long, ifModifiedSince : Date) : Single<SocialCommentPageUiModel> =
			GetCommentParameter.builder(postId).dateFrom(ifModifiedSince).create().let {
				// Inside the onErrorResumeNext lambda below, it is the thrown error, shadowing the
				// let parameter, so the transformer receives the throwable rather than the
				// GetCommentParameter.
				getCommentUsecase.getComments(it)
						.map(pageTransformer::transform)
						.onErrorResumeNext{ Single.error(exceptionTransformer.transform(it)) }
			}

	override fun addComment(postId : Long, comment : String) : Single<SocialCommentUiModel> =
			postCommentUsecase.postComment(postId, comment)
					.map(commentTransformer::transform)
					.onErrorResumeNext { Single.error(exceptionTransformer.transform(it)) }

	/**
	 * Only the comment id is taken from the UI model, and the caller gets a fresh UI model built
	 * from the use case's result.
	 */
	override fun editComment(uiModel : SocialCommentUiModel, value : String) : Single<SocialCommentUiModel> =
			putCommentUsecase.editComment(uiModel.id, value)
					.map(commentTransformer::transform)
					.onErrorResumeNext{ Single.error(exceptionTransformer.transform(it)) }

	/**
	 * Unlike editComment, this passes the whole underlying model rather than the id, and as a
	 * Completable only the error path is transformed.
	 */
	override fun deleteComment(uiModel : SocialCommentUiModel) : Completable =
			deleteCommentUsecase.deleteComment(uiModel.model)
					.onErrorResumeNext { Completable.error(exceptionTransformer.transform(it)) }

	/**
	 * Each emitted Long is read by the Date constructor as milliseconds since the epoch, so 1000
	 * becomes a Date one second after it. Errors here reach subscribers without passing through
	 * exceptionTransformer.
	 */
	override fun registerCommentChangeListener(postId : Long) : Flowable<Date> =
			registerCommentsChangeUsecase.observeComment(postId)
					.map { Date(it) }

	// Removes the like when already liked, otherwise adds one
	override fun toggleLike(uiModel : SocialCommentUiModel) : Single<SocialCommentUiModel> =
			when(uiModel.isLiked) {
				// Both branches yield Singles whose result commentTransformer accepts, so a single
				// map and error mapping serve either path and return a new UI model instead of
				// uiModel.
				true -> deleteLikeUsecase.unlike(uiModel.id)
				false -> addLikeUsecase.like(uiModel.id)
			}.map(commentTransformer::transform)
					.onErrorResumeNext { Single.error(exceptionTransformer.transform(it)) }
}
