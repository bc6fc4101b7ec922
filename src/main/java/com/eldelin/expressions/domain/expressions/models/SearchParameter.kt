/*
 * Carries optional search text and sort key, both null when not given.
 */
package com.eldelin.expressions.domain.expressions.models

data class SearchParameter(
    val searchText: String? = null,
    val sortBy: String? = null
)
