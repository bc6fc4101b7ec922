/*
 * Sends real HTTP calls from the social repository and the favorite and user data sources to the
 * test backend. The tests cover a signed-in round trip, 401 for calls made signed out and 404 for
 * a post the backend does not hold. Errors are turned into values so their ApiRequestException
 * codes can be checked.
 */
package com.eldelin.expressions.network

import com.eldelin.expressions.app
import com.eldelin.expressions.backend
import com.eldelin.expressions.data.favorites.remote.FavoriteRemoteDataSourceImpl
import com.eldelin.expressions.data.users.remote.UserRemoteDataSourceImpl
import com.eldelin.expressions.domain.exceptions.ApiRequestException
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Retrofit and OkHttp from the Dagger graph reach the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    @After
    fun tearDown() = signOut()

    @Test
    fun callsReachTheBackend() {
        // Post 9001 must exist on the backend before comments can be added to it.
        backend.addPost(9001, SocialPost.Type_Topic)
        signIn("net-1")
        val graph = app.appComponent
        val socials = graph.socialRepository()

        socials.addComment(9001, "Nice one").blockingGet()
        assertEquals(listOf("Nice one"), socials.getComments(9001, 0, 10, null).blockingGet().comments.map { it.content })
        // The statistics sync is keyed by post id, and the one comment added above counts as 1.
        assertEquals(1L, GetStatisticUsecase(socials).sync().blockingGet()[9001]?.comment)

        val favorites = FavoriteRemoteDataSourceImpl(graph.retrofit())
        favorites.addFavorite(3).blockingAwait()
        assertEquals(listOf(3L), favorites.getFavorites().blockingGet().results)
    }

    @Test
    fun signedOutUserCallsFailWithTheStatus() {
        // Evaluated only for its side effect, before any call is made.
        backend
        val retrofit = app.appComponent.retrofit()
        listOf(FavoriteRemoteDataSourceImpl(retrofit).getFavorites(), UserRemoteDataSourceImpl(retrofit).authorizedUser).forEach {
            // map to Any, then onErrorReturn, makes the Single emit either its value or its
            // Throwable, so blockingGet hands back the error instead of throwing it.
            val error = it.map<Any> { it }.onErrorReturn { it }.blockingGet()
            assertTrue(error.toString(), error is ApiRequestException && error.errorCode == 401)
        }
    }

    @Test
    fun aPostTheBackendDoesNotHoldIs404() {
        // Post 9999 was never added to the backend.
        val error = app.appComponent.socialRepository().getComments(9999, 0, 10, null)
            .map<Any> { it }.onErrorReturn { it }.blockingGet()
        assertTrue(error.toString(), error is ApiRequestException && error.errorCode == 404)
    }
}
