/*
 * Robolectric tests of the repository and date formatter from the app's component, against a
 * backend seeded per test with each post under its own ID. Local reads are checked with a
 * SocialLocalDataSourceImpl made fresh over the same data store service.
 */
package com.eldelin.expressions.socials

import com.eldelin.expressions.app
import com.eldelin.expressions.backend
import com.eldelin.expressions.data.socials.local.SocialLocalDataSourceImpl
import com.eldelin.expressions.domain.socials.models.SocialPost
import com.eldelin.expressions.signIn
import com.eldelin.expressions.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class SocialRepositoryTest {
    /**
     * Signing out after each test keeps one test's user out of the next.
     */
    @After fun tearDown() = signOut()

    private val repository get() = app.appComponent.socialRepository()

    @Test
    fun aLikeUpdatesTheCachedStatistics() {
        backend.addPost(8_950_000, SocialPost.Type_Topic)
        signIn("social-stats")
        // Statistics are fetched first so the like has a cached entry to change.
        repository.fetchStatistics().blockingGet()
        repository.like(8_950_000).blockingGet()
        val statistic = repository.getStatistics().blockingGet()[8_950_000]!!
        assertEquals(1L, statistic.like)
        assertTrue(statistic.isLiked)
    }

    @Test
    fun aStoredPostIsReadBackFromDiskAfterARestart() {
        backend.addPost(8_960_000, SocialPost.Type_Topic)
        signIn("social-disk")
        repository.like(8_960_000).blockingGet()
        // A new data source over the same store service plays the app after a restart, reading
        // only what the repository stored.
        val restarted = SocialLocalDataSourceImpl(app.appComponent.dataStoreService())
        assertEquals(1L, restarted.get(8_960_000).blockingGet()!!.post!!.likeCount)
    }

    @Test
    fun storedCommentsAreReadBackForTheirPost() {
        backend.addPost(8_980_000, SocialPost.Type_Topic)
        signIn("social-local")
        val comments = listOf("First", "Second").map { repository.addComment(8_980_000, it).blockingGet() }
        val local = SocialLocalDataSourceImpl(app.appComponent.dataStoreService())
        local.store(8_980_000, comments)
        assertEquals(listOf("First", "Second"), local.getComments(8_980_000).map { it.post!!.content }.toList().blockingGet())
        // The post's entry takes its date from the last comment stored, Second.
        assertEquals(comments[1].dateModified, local.get(8_980_000).blockingGet()!!.dateModified)
    }

    @Test
    fun aTimeFromAnotherYearShowsItsCalendarYear() {
        val format = app.appComponent.dataFormatterService()
        val since = GregorianCalendar(2019, Calendar.DECEMBER, 30, 10, 0).time
        // 30 December 2019 seen from 5 January 2020 is under a week back but in another year, so
        // the year leads the text.
        assertEquals("2019, Dec 30 at 10:00", format.formatTimePassed(since, GregorianCalendar(2020, Calendar.JANUARY, 5).time))
    }

    @Test
    fun likesPastTheEndEndTheList() {
        backend.addPost(8_970_000, SocialPost.Type_Topic)
        repository.getLikes(8_970_000, 0, 50).test().await().assertError(NoSuchElementException::class.java)
    }
}
