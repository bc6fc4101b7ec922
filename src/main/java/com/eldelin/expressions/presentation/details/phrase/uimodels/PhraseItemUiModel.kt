/*
 * Common marker type for every row model the phrase adapter displays.
 */
package com.eldelin.expressions.presentation.details.phrase.uimodels

interface PhraseItemUiModel
