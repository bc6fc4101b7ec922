/*
 * Callback for the login button on the empty-list row.
 */
package com.eldelin.expressions.presentation.mylistings.list.views

interface MyListingEmptyListener {
    fun onLogin()
}
