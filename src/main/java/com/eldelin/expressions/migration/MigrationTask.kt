/*
 * Contract for one migration step: move old data, then clear its source.
 */
package com.eldelin.expressions.migration

import java.io.IOException

interface MigrationTask {

    fun migrate()

    @Throws(IOException::class)
    fun clear()

}
