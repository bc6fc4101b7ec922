/*
 * Editable phrase item pairing title and description inputs with an id, a remove-button label and
 * a numbered section header.
 */
package com.eldelin.expressions.presentation.mylistings.editing.uimodels

import com.eldelin.expressions.presentation.mylistings.editing.inputview.InputUiModel

data class MyListingEditPhraseUiModel(
    val id: Long,
    val title: InputUiModel,
    val description: InputUiModel,
    val removeButtonTitle: String,
    private val sectionHeader: String
    ) : MyListingEditUiModel.EditItemUiModel {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; stays 0 until
     * assigned.
     */
    var order: Int = 0

    fun isEmpty(): Boolean {
        // True only when both the title and the description inputs report empty.
        return title.isEmpty && description.isEmpty
    }

    // Fills the "{0}" placeholder of the section header with the phrase order.
    fun getHeader(): String {
        // With order 3, a header of "Phrase {0}" becomes "Phrase 3".
        return sectionHeader.replace("{0}", order.toString(), true)
    }
}
