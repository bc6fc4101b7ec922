/*
 * Read-only shape of a phrase: its owning topic, an optional sentence and explanation, and its
 * pronunciations.
 */
package com.eldelin.expressions.domain.expressions.models

interface Phrase {
    val id: Long;

    val topicId: Long;

    val sentence: String?;

    val explanation: String?;

    val pronunciations: List<String>;

    val socialId: Long;
}
