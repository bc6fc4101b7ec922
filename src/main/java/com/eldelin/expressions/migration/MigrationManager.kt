/*
 * Runs all pending data migrations as one Completable that never signals an error. The task list
 * is built lazily when the Completable is subscribed, using repositories and services taken from
 * the app component. Each task then runs in list order, MigrationTo120Impl before
 * MigrationTo130Impl, and a task's clear runs only after its migrate returns.
 */
package com.eldelin.expressions.migration

import com.eldelin.expressions.App
import com.eldelin.expressions.domain.expressions.favorites.AddFavoriteUsecase
import com.eldelin.expressions.migration.to120.MigrationTo120Impl
import com.eldelin.expressions.migration.to130.MigrationTo130Impl
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

object MigrationManager {

    fun migrate(application: App): Completable {

        return Single.fromCallable {
            val tasks = mutableListOf<MigrationTask>()

            val appComponent = application.appComponent

            // One AddFavoriteUsecase instance is shared by both tasks.
            val addFavoriteUsecase = AddFavoriteUsecase(appComponent.favoriteRepository(),
                    appComponent.authorizationRepository())

            tasks.add(MigrationTo120Impl(application, addFavoriteUsecase))
            tasks.add(MigrationTo130Impl(appComponent.dataStoreService(),
                    appComponent.getAuthorizedUserUsecase(), addFavoriteUsecase))

            tasks
        }.flatMapCompletable { tasks -> migrate(tasks) }
    }


    private fun migrate(tasks: List<MigrationTask>): Completable {
        // Runs on the subscribing thread, and onErrorComplete turns any error escaping the loop
        // into normal completion.
        return Completable.fromAction {
            for (task in tasks) {
                // A task whose migrate throws keeps its old data for the next start, and one
                // failing task does not stop the next.
                try {
                    task.migrate()
                } catch (e: Exception) {
                    Timber.e(e, e.localizedMessage)
                    continue
                }

                try {
                    task.clear()
                } catch (e: Exception) {
                    Timber.e(e, e.localizedMessage)
                }
            }
        }.onErrorComplete()

    }

}
