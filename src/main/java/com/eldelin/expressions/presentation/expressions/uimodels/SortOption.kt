/*
 * One sorting choice: a stored value paired with a display label.
 */
package com.eldelin.expressions.presentation.expressions.uimodels

data class SortOption(
  val value: String,
  val label: String
)
