/*
 * Sets up an activity's action bar with a home or up button, installing the given toolbar only
 * when no action bar exists yet.
 */
package com.eldelin.expressions.presentation.core.utils

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.eldelin.expressions.R

/**
 * func must be noinline because a nullable function type cannot be inlined. It runs with the
 * ActionBar as receiver after the flags are set.
 */
inline fun AppCompatActivity.initHomeAsUpToolbar(toolbar: Toolbar, noinline func: (ActionBar.() -> Unit)? = null) {
    if (supportActionBar == null) setSupportActionBar(toolbar)
    supportActionBar?.run {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        func?.invoke(this)
    }
}

fun AppCompatActivity.initDrawerToolbar(toolbar: Toolbar) {
    if (supportActionBar == null) setSupportActionBar(toolbar)
    supportActionBar?.run {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setHomeAsUpIndicator(R.drawable.ic_actionbar_menu_indicator)
    }
}
