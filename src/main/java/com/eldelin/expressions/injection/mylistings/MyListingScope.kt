/*
 * Dagger scope tying a binding to one MyListingComponent instance's lifetime.
 */
package com.eldelin.expressions.injection.mylistings

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MyListingScope
