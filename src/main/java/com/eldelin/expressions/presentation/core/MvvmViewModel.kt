package com.eldelin.expressions.presentation.core

/**
 * Base interface for the MVVM architecture approach implementation.
 */
interface MvvmViewModel {

    /**
     * Implementations release their resources here.
     */
    fun onCleared()
}
