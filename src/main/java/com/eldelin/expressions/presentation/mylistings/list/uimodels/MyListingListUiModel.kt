/*
 * One listing row; the transformer sets phraseTitle to null when there are no phrases, and phrase
 * to newline-joined sentences.
 */
package com.eldelin.expressions.presentation.mylistings.list.uimodels

data class MyListingListUiModel(
    val id: Long,
    val position: Int = 0,
    val deleteButtonTitle: String,
    val editButtonTitle: String,
    val title: String,
    val intro: String,
    val phraseTitle: String?,
    val phrase: String) : ListItemUiModel
