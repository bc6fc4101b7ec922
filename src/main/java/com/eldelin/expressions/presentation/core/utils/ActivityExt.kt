/*
 * Extensions that reach the App instance from fragments and activities by casting the host's
 * application, exposing its typefaces and AppComponent.
 */
package com.eldelin.expressions.presentation.core.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.eldelin.expressions.App
import com.eldelin.expressions.Typefaces
import com.eldelin.expressions.injection.AppComponent

/**
 * Needs an attached fragment: with no activity, the cast of null to App throws.
 */
val Fragment.typefaces: Typefaces
    get() = (activity?.application as App).typefaces

@JvmName("typefacesOf") fun Fragment.getTypefaces() = typefaces


val AppCompatActivity.app: App
    get() = application as App

val AppCompatActivity.appComponent: AppComponent
    get() = app.appComponent
