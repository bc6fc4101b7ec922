/*
 * Robolectric tests that the app starts with Firebase, logging and its dependency graph in place,
 * and that the topic use case answers searches from the backend data.
 */
package com.eldelin.expressions

import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startFindsTopicsThroughTheGraph() {
        // Throws if the app did not initialise Firebase on start.
        FirebaseApp.getInstance()
        assertTrue(Timber.forest().any { it is CrashlyticsTree })
        val topics = app.appComponent.expressionUsecase()
        assertEquals(6, topics.findTopics().blockingGet().size)
        // The search ignores accents: "cafe" finds only "Café culture".
        assertEquals(listOf("Café culture"), topics.findTopics(searchText = "cafe").blockingGet().map { it.title })
        assertEquals("Nothing found", app.appComponent.localizationUsecase().localize("search.empty.title"))
    }

    @Test
    fun searchMatchingNoTitleFindsNothing() {
        assertTrue(app.appComponent.expressionUsecase().findTopics(searchText = "zebra").blockingGet().isEmpty())
    }
}
