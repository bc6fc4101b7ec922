/*
 * Marker interface with no members, implemented by MyListingEditPhraseViewHolder.
 */
package com.eldelin.expressions.presentation.mylistings.editing.views

interface MovableItemViewHolder
