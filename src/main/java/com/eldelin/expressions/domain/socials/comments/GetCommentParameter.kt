/*
 * Holds the paging and date-filter arguments that GetCommentUsecase forwards to getComments, set
 * only through Builder, whose create calls the private constructor.
 */
package com.eldelin.expressions.domain.socials.comments

import com.eldelin.expressions.domain.socials.models.SocialFilterParameter
import java.util.Date

class GetCommentParameter {
    val postId: Long
    val skip: Int
    val take: Int
    val filter: Map<String, Any>

    private constructor(postId: Long, skip: Int, take: Int, filter: Map<String, Any>) {
        this.postId = postId
        this.skip = skip
        this.take = take
        this.filter = filter
    }

    class Builder(val postId: Long) {
        private var skip: Int = 0
        /**
         * With no paging call, the request covers the first 25 items.
         */
        private var take: Int = 25

        private val filter: HashMap<String, Any> = HashMap()

        /**
         * Pages are zero-based: page 2 with 10 per page gives skip 20, take 10.
         */
        fun page(page: Int, itemPerPage: Int): Builder {
            this.take = itemPerPage
            this.skip = page * itemPerPage
            return this
        }

        /**
         * Arguments run take first, then skip, the reverse of the repository call.
         */
        fun take(take: Int, skip: Int): Builder {
            this.take = take
            this.skip = skip
            return this
        }

        fun dateFrom(date: Date?): Builder {
            // also returns the non-null date, so the elvis branch that removes the key runs only
            // when date is null.
            date?.also {
                filter[SocialFilterParameter.DATE_FROM] = it
            } ?: filter.remove(SocialFilterParameter.DATE_FROM)
            return this
        }

        fun dateTo(date: Date?): Builder {
            date?.also {
                filter[SocialFilterParameter.DATE_TO] = it
            } ?: filter.remove(SocialFilterParameter.DATE_TO)
            return this
        }

        fun create(): GetCommentParameter =
                GetCommentParameter(this.postId, this.skip, this.take, this.filter)
    }

    companion object {
        fun builder(postId: Long): Builder {
            return Builder(postId)
        }

        fun create(postId: Long): GetCommentParameter {
            return builder(postId).create()
        }
    }
}
