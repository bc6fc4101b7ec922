/*
 * Contract for the likes list: call initialize with a post id first, then request pages through
 * fetchNextPage and observe them from getLikes.
 */
package com.eldelin.expressions.presentation.socials.likes

import com.eldelin.expressions.presentation.core.MvvmViewModel
import com.eldelin.expressions.presentation.socials.likes.uimodels.SocialLikeUiModel
import io.reactivex.Flowable

interface SocialLikeViewModel: MvvmViewModel {

  fun initialize(postId: Long)
  fun fetchNextPage()

  fun getLikes(): Flowable<SocialLikeUiModel>
}
