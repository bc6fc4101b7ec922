/*
 * Declares the comment operations for a post, keyed by postId or by a comment's UI model, each
 * returning an RxJava type. Reads and writes complete once as Single or Completable. Comments can
 * be fetched either by page or by a modification date. registerCommentChangeListener instead
 * yields a Flowable stream of Date values.
 */
package com.eldelin.expressions.presentation.socials.posts.viewmodels

import com.eldelin.expressions.presentation.core.MvvmViewModel
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentPageUiModel
import com.eldelin.expressions.presentation.socials.posts.uimodels.SocialCommentUiModel

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Date

interface SocialViewModel : MvvmViewModel {
    fun getComments(postId : Long, page : Int, itemPerPage : Int) : Single<SocialCommentPageUiModel>
    fun getComments(postId : Long, ifModifiedSince : Date) : Single<SocialCommentPageUiModel>
    fun addComment(postId : Long, comment : String) : Single<SocialCommentUiModel>
    fun editComment(uiModel : SocialCommentUiModel, value : String) : Single<SocialCommentUiModel>
    fun deleteComment(uiModel : SocialCommentUiModel) : Completable
    fun toggleLike(uiModel : SocialCommentUiModel) : Single<SocialCommentUiModel>
    fun registerCommentChangeListener(postId : Long) : Flowable<Date>
}
