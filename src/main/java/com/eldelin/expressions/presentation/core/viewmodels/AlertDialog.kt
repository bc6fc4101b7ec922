/*
 * Kotlin DSL that builds an AlertDialogUiModel. Java sees this file's functions under the class
 * name AlertDialogUiModelKt.
 */
@file:JvmName("AlertDialogUiModelKt")

package com.eldelin.expressions.presentation.core.viewmodels

inline fun alertDialog(func: AlertDialogUiModel.Builder.() -> Unit): AlertDialogUiModel {
    val builder = AlertDialogUiModel.builder()
    func(builder)
    return builder.create()
}
