/*
 * Lifecycle pair: App calls start in onCreate and stop in onTerminate.
 */
package com.eldelin.expressions

interface ApplicationManager {
    fun start()
    fun stop()
}
