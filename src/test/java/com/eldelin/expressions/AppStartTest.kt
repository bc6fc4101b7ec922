package com.eldelin.expressions

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsAndFindsTopics() {
        val app = RuntimeEnvironment.getApplication() as App
        val usecase = app.appComponent.expressionUsecase()
        println(usecase.findTopics().blockingGet().map { it.title })
        println(usecase.findTopics(searchText = "cafe").blockingGet().map { it.title })
    }
}
