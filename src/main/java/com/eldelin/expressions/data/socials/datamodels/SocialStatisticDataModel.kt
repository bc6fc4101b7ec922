/*
 * Per-item like and comment counts plus the liked flag; omitted arguments default to zero and
 * false.
 */
package com.eldelin.expressions.data.socials.datamodels

import com.eldelin.expressions.domain.socials.models.SocialStatistic

class SocialStatisticDataModel(

    override val id: Long,
    override val like: Long = 0,
    override val comment: Long = 0,
    override val isLiked: Boolean = false

) : SocialStatistic
