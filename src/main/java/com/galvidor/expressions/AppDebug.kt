/*
 * Defines an apply step that receives the App; its body is empty.
 */
package com.galvidor.expressions

import com.eldelin.expressions.App

class AppDebug {
    fun apply(app: App) {
    }
}
