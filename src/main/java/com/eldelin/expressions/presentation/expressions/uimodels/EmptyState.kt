/*
 * State carrying the title and message for the single empty row.
 */
package com.eldelin.expressions.presentation.expressions.uimodels

data class EmptyState(
  val title: String,
  val message: String
) : ExpressionState()
