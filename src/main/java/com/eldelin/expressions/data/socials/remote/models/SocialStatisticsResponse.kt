/*
 * Statistics reply keyed by Long id, with an empty map when constructed without arguments.
 */
package com.eldelin.expressions.data.socials.remote.models

import com.eldelin.expressions.data.socials.datamodels.SocialStatisticDataModel
import java.util.Date

data class SocialStatisticsResponse constructor(
    val result: Map<Long, SocialStatisticDataModel> = HashMap()
) {

    /**
     * These body properties are left out of data-class equality and copy.
     */
    var dateCreated: Date? = null
    var dateModified: Date? = null
    var url: String? = null
}
