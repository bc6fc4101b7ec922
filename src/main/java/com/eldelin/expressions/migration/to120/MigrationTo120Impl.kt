/*
 * Copies favorite topic ids out of the old userdata.sqlite database into the favorites store, then
 * deletes that database file. When the file is missing, migrate returns at once and clear finds
 * nothing to delete.
 */
package com.eldelin.expressions.migration.to120

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.eldelin.expressions.domain.expressions.favorites.AddFavoriteUsecase
import com.eldelin.expressions.migration.MigrationTask
import timber.log.Timber

class MigrationTo120Impl(private val context: Context,
                         private val addFavoriteUsecase: AddFavoriteUsecase) : MigrationTask {

    override fun migrate() {
        try {
            val database = open(context, "userdata.sqlite")
            if (database == null) {
                return
            }

            val favorites = mutableListOf<Long>()

            if (isTableExist(database, "FavoritedTopics")) {
                val cursor = database.rawQuery("SELECT topicId FROM FavoritedTopics", arrayOf())
                // The count check keeps the do-while from reading a row from an empty cursor.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    do {
                        val id = cursor.getInt(0)
                        // Stored ids are shifted by one, so a topicId of 0 becomes favorite id 1.
                        favorites.add((id + 1).toLong())
                    } while (cursor.moveToNext())
                }
                cursor?.close()
            }

            database.close()

            // The file is deleted only after favorites are added, so a failure in addFavorites
            // keeps the collected ids for the next start.
            if (!favorites.isEmpty()) {
                addFavoriteUsecase.addFavorites(favorites).blockingAwait()
            }

            // The manager calls clear again after this returns, and that second call finds no file
            // and does nothing.
            clear()

        } catch (e: Exception) {
            Timber.e(e, e.localizedMessage)
            // The exception is logged here and rethrown to the manager, which logs it again.
            throw e
        }
    }

    override fun clear() {
        val file = context.getDatabasePath("userdata.sqlite")
        if (file != null && file.exists() && !file.delete()) {
            // When delete fails, the file is marked for removal when the JVM exits.
            file.deleteOnExit()
        }
    }

    private fun open(context: Context, dbName: String): SQLiteDatabase? {

        val file = context.getDatabasePath(dbName)
        if (file == null || !file.exists()) {
            return null
        }
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE)
    }

    private fun isTableExist(db: SQLiteDatabase, tableName: String): Boolean {
        var result = false
        // The table name is bound as a query argument, and a missing table gives zero rows and
        // false.
        val c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?;", arrayOf(tableName))
        if (c != null) {
            result = c.count > 0
            c.close()
        }
        return result
    }
}
