/*
 * Flattens a MyListing into a list row: a phrase-count label, the topic description or "", and the
 * phrase sentences joined into one text.
 */
package com.eldelin.expressions.presentation.mylistings.list.transformers

import android.text.TextUtils
import com.eldelin.expressions.domain.mylistings.models.MyListing
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListUiModel

class MyListingListUiModelTransformerImpl : MyListingListUiModelTransformer {

    override fun transform(listing: MyListing): MyListingListUiModel  {
        val size = listing.phrases.size
        // For example, 1 gives "1 phrase", 3 gives "3 phrases", and 0 gives null.
        val phraseTitle = when {
            size == 1 -> "$size phrase"
            size > 1 -> "$size phrases"
            else -> null
        }
        val description = listing.topic.description ?: ""

        return MyListingListUiModel(
            listing.id,
            0,
            "Delete",
            "Edit",
            listing.topic.topic,
            description,
            phraseTitle,
            transform(listing.phrases))
    }

    fun transform(phrases: List<MyListing.Phrase>?) : String {
        // Blank sentences are dropped before joining, so ["a", " ", "b"] yields "a\nb"; a null
        // list yields "".
        return if (phrases != null) TextUtils.join("\n", phrases.map { it.sentence }.filter { !it.isBlank() }) else ""
    }
}
