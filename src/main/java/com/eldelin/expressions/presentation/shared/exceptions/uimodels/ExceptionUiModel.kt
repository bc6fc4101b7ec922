package com.eldelin.expressions.presentation.shared.exceptions.uimodels

import com.eldelin.expressions.domain.exceptions.DomainException

// Exception for data consumer (ui, viewModel)
data class ExceptionUiModel(
    val errorMessage: String,
    val domainException: DomainException
) :
    Throwable(errorMessage, domainException)
