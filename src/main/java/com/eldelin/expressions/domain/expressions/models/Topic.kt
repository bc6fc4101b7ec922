/*
 * Read-only shape of a topic: a title, a description and the phrases it holds.
 */
package com.eldelin.expressions.domain.expressions.models

interface Topic {
    val id: Long;

    val title: String;

    val description: String;

    val phrases: List<Phrase>;

    val socialId: Long;
}
