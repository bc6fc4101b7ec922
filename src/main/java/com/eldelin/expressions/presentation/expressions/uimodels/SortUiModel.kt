/*
 * Sorting choices on offer, with the selected value, or null when none is set.
 */
package com.eldelin.expressions.presentation.expressions.uimodels

data class SortUiModel(
  val currentSort: String? = null,
  val options: List<SortOption>
)
