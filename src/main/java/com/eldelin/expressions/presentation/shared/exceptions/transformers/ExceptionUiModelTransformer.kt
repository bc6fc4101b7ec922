/*
 * Contract for turning any Throwable into an ExceptionUiModel for the presentation layer.
 */
package com.eldelin.expressions.presentation.shared.exceptions.transformers

import com.eldelin.expressions.presentation.shared.exceptions.uimodels.ExceptionUiModel

interface ExceptionUiModelTransformer {
    fun transform(param: Throwable): ExceptionUiModel
}
