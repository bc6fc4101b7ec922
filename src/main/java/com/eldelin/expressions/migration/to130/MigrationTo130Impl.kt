/*
 * Moves the favorite ids kept under the data store's Favorites/ids key into the favorites store;
 * clear then removes both the ids and userId keys.
 */
package com.eldelin.expressions.migration.to130

import com.eldelin.expressions.data.core.local.IDataStoreService
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.expressions.favorites.AddFavoriteUsecase
import com.eldelin.expressions.migration.MigrationTask
import java.io.IOException
import java.util.Arrays
import timber.log.Timber

class MigrationTo130Impl(private val storeService: IDataStoreService,
                         private val getAuthorizedUserUsecase: AuthorizedUserUsecase,
                         private val addFavoriteUsecase: AddFavoriteUsecase) : MigrationTask {

    override fun migrate() {

        val user = getAuthorizedUserUsecase.authorizedUser

        // For a trusted user nothing is added, but the manager still runs clear, so the stored ids
        // are dropped.
        val favorites: List<Long> = when (user.isTrusted) {
            true -> mutableListOf()
            else -> fromLocal()
        }

        if (!favorites.isEmpty()) {
            addFavoriteUsecase.addFavorites(favorites).blockingAwait()
        }

    }

    @Throws(IOException::class)
    override fun clear() {
        storeService.remove("Favorites", "ids")
        storeService.remove("Favorites", "userId")
    }

    private fun fromLocal(): List<Long> {
        try {
            if (storeService.exists("Favorites", "ids")) {
                val ids = storeService.get("Favorites", "ids", Array<Long>::class.java)
                // The array is copied into a new ArrayList, so stored [3, 7] gives a list of two
                // ids.
                return ArrayList(Arrays.asList(*ids))
            }
        } catch (e: Exception) {
            // A read failure yields an empty list, so migrate completes and clear then removes the
            // keys.
            Timber.e(e, e.localizedMessage)
        }
        return ArrayList()
    }

}
