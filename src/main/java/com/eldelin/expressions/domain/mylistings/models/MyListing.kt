/*
 * Models a listing as an id, optional created and modified dates, one topic and a mutable list of
 * phrases.
 */
package com.eldelin.expressions.domain.mylistings.models

import java.util.Date

/**
 * Every property has a default, so MyListing() yields an empty listing with id 0.
 */
data class MyListing(
        val id: Long = 0,
        var dateCreated: Date? = null,
        var dateModified: Date? = null,
        var topic: Topic = Topic(),
        var phrases: MutableList<Phrase> = mutableListOf()) {

    data class Topic(var topic: String = "", var description: String? = null)

    data class Phrase(var id: Long = 0, var sentence: String = "", var explanation: String? = null)
}
