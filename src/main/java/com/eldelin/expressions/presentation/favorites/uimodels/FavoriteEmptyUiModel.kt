/*
 * Holds the localized title and message for the empty favorites state.
 */
package com.eldelin.expressions.presentation.favorites.uimodels

data class FavoriteEmptyUiModel(
    val title: String,
    val message: String
)
