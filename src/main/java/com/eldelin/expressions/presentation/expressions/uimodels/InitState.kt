/*
 * Starting state before any data arrives; the adapter shows zero rows.
 */
package com.eldelin.expressions.presentation.expressions.uimodels

@Suppress("MaxLineLength")
object InitState : ExpressionState()
