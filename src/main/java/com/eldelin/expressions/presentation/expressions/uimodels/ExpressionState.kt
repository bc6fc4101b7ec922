/*
 * Closed set of list states that the expressions adapter switches on.
 */
package com.eldelin.expressions.presentation.expressions.uimodels

sealed class ExpressionState
