/*
 * Forwards a GetCommentParameter's post id, paging and filter to SocialRepository.getComments and
 * returns its Single as is.
 */
package com.eldelin.expressions.domain.socials.comments

import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.socials.models.SocialComments
import io.reactivex.Single
import javax.inject.Inject

class GetCommentUsecase @Inject constructor(
        private val socialRepository: SocialRepository) {

    fun getComments(param: GetCommentParameter): Single<SocialComments> =
            socialRepository.getComments(param.postId, param.skip, param.take, param.filter)
}
