/*
 * Dagger factory for SocialViewModelImpl, which needs ten dependencies: five comment use cases,
 * two like use cases, two comment transformers and one exception transformer. The constructor and
 * create() only store providers. Nothing is resolved until get() is called, and each get() asks
 * every provider once and builds a new view model. newSocialViewModelImpl() takes already-resolved
 * values in the same order, for callers that do not go through providers.
 */
package com.eldelin.expressions.presentation.socials.posts.viewmodels;

import com.eldelin.expressions.domain.socials.comments.DeleteCommentUsecase;
import com.eldelin.expressions.domain.socials.comments.GetCommentUsecase;
import com.eldelin.expressions.domain.socials.comments.ObserveCommentUsecase;
import com.eldelin.expressions.domain.socials.comments.PostCommentUsecase;
import com.eldelin.expressions.domain.socials.comments.PutCommentUsecase;
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase;
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase;
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer;
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentPageTransformer;
import com.eldelin.expressions.presentation.socials.transformers.SocialCommentTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialViewModelImpl_Factory implements Factory<SocialViewModelImpl> {
  private final Provider<GetCommentUsecase> getCommentUsecaseProvider;

  private final Provider<PostCommentUsecase> postCommentUsecaseProvider;

  private final Provider<PutCommentUsecase> putCommentUsecaseProvider;

  private final Provider<DeleteCommentUsecase> deleteCommentUsecaseProvider;

  /**
   * The name says "register", but the type stored is ObserveCommentUsecase; it fills the fifth
   * constructor argument.
   */
  private final Provider<ObserveCommentUsecase> registerCommentsChangeUsecaseProvider;

  private final Provider<AddLikeUsecase> addLikeUsecaseProvider;

  private final Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider;

  private final Provider<SocialCommentPageTransformer> pageTransformerProvider;

  private final Provider<SocialCommentTransformer> commentTransformerProvider;

  private final Provider<ExceptionUiModelTransformer> exceptionTransformerProvider;

  public SocialViewModelImpl_Factory(Provider<GetCommentUsecase> getCommentUsecaseProvider,
      Provider<PostCommentUsecase> postCommentUsecaseProvider,
      Provider<PutCommentUsecase> putCommentUsecaseProvider,
      Provider<DeleteCommentUsecase> deleteCommentUsecaseProvider,
      Provider<ObserveCommentUsecase> registerCommentsChangeUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<SocialCommentPageTransformer> pageTransformerProvider,
      Provider<SocialCommentTransformer> commentTransformerProvider,
      Provider<ExceptionUiModelTransformer> exceptionTransformerProvider) {
    this.getCommentUsecaseProvider = getCommentUsecaseProvider;
    this.postCommentUsecaseProvider = postCommentUsecaseProvider;
    this.putCommentUsecaseProvider = putCommentUsecaseProvider;
    this.deleteCommentUsecaseProvider = deleteCommentUsecaseProvider;
    this.registerCommentsChangeUsecaseProvider = registerCommentsChangeUsecaseProvider;
    this.addLikeUsecaseProvider = addLikeUsecaseProvider;
    this.deleteLikeUsecaseProvider = deleteLikeUsecaseProvider;
    this.pageTransformerProvider = pageTransformerProvider;
    this.commentTransformerProvider = commentTransformerProvider;
    this.exceptionTransformerProvider = exceptionTransformerProvider;
  }

  @Override
  public SocialViewModelImpl get() {
    // Arguments are passed by position in the order of the SocialViewModelImpl constructor. All
    // ten types differ, so a misordered argument fails to compile instead of wiring the wrong
    // object. Calling this twice gives two separate view models; whether they share dependencies
    // depends on how each provider is scoped.
    return new SocialViewModelImpl(getCommentUsecaseProvider.get(), postCommentUsecaseProvider.get(), putCommentUsecaseProvider.get(), deleteCommentUsecaseProvider.get(), registerCommentsChangeUsecaseProvider.get(), addLikeUsecaseProvider.get(), deleteLikeUsecaseProvider.get(), pageTransformerProvider.get(), commentTransformerProvider.get(), exceptionTransformerProvider.get());
  }

  /**
   * Only wraps the providers; it makes no get() call, so no dependency is created here.
   */
  public static SocialViewModelImpl_Factory create(
      Provider<GetCommentUsecase> getCommentUsecaseProvider,
      Provider<PostCommentUsecase> postCommentUsecaseProvider,
      Provider<PutCommentUsecase> putCommentUsecaseProvider,
      Provider<DeleteCommentUsecase> deleteCommentUsecaseProvider,
      Provider<ObserveCommentUsecase> registerCommentsChangeUsecaseProvider,
      Provider<AddLikeUsecase> addLikeUsecaseProvider,
      Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider,
      Provider<SocialCommentPageTransformer> pageTransformerProvider,
      Provider<SocialCommentTransformer> commentTransformerProvider,
      Provider<ExceptionUiModelTransformer> exceptionTransformerProvider) {
    return new SocialViewModelImpl_Factory(getCommentUsecaseProvider, postCommentUsecaseProvider, putCommentUsecaseProvider, deleteCommentUsecaseProvider, registerCommentsChangeUsecaseProvider, addLikeUsecaseProvider, deleteLikeUsecaseProvider, pageTransformerProvider, commentTransformerProvider, exceptionTransformerProvider);
  }

  /**
   * Builds the view model at once from values the caller holds, in the same argument order as
   * get().
   */
  public static SocialViewModelImpl newSocialViewModelImpl(GetCommentUsecase getCommentUsecase,
      PostCommentUsecase postCommentUsecase, PutCommentUsecase putCommentUsecase,
      DeleteCommentUsecase deleteCommentUsecase,
      ObserveCommentUsecase registerCommentsChangeUsecase, AddLikeUsecase addLikeUsecase,
      DeleteLikeUsecase deleteLikeUsecase, SocialCommentPageTransformer pageTransformer,
      SocialCommentTransformer commentTransformer,
      ExceptionUiModelTransformer exceptionTransformer) {
    return new SocialViewModelImpl(getCommentUsecase, postCommentUsecase, putCommentUsecase, deleteCommentUsecase, registerCommentsChangeUsecase, addLikeUsecase, deleteLikeUsecase, pageTransformer, commentTransformer, exceptionTransformer);
  }
}
