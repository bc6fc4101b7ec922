/*
 * Common marker type for the row models the listings list holds.
 */
package com.eldelin.expressions.presentation.mylistings.list.uimodels

interface ListItemUiModel
