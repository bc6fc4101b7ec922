/*
 * Checks a listing before it is saved and returns it unchanged if valid, which lets it be used
 * directly in a map step.
 */
package com.eldelin.expressions.domain.mylistings

import com.eldelin.expressions.domain.mylistings.exceptions.InvalidListingException
import com.eldelin.expressions.domain.mylistings.models.MyListing

// error bits: 1 = missing id, 2 = blank topic, 4 = blank phrase
fun verify(listing: MyListing): MyListing {
    // Maps the index of each blank phrase to its error code. Valid phrases get no entry.
    val invalidPhraseIndices = HashMap<Int, Int>()
    var code = 0
    if (listing.id == 0L)
        code = code or InvalidListingException.ERROR_ID_EMPTY
    if (listing.topic.topic.isBlank())
        code = code or InvalidListingException.ERROR_TOPIC_EMPTY
    listing.phrases.forEachIndexed { idx: Int, phrase: MyListing.Phrase ->
        if (phrase.sentence.isBlank()) {
            invalidPhraseIndices[idx] = InvalidListingException.ERROR_PHRASE_EMPTY
            code = code or InvalidListingException.ERROR_PHRASE_EMPTY
        }
    }
    // All checks run before this point, so one exception reports every problem together.
    if (code != 0) throw InvalidListingException(code, invalidPhraseIndices)
    return listing
}
