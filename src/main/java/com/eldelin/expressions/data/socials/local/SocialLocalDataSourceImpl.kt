/*
 * Keeps social posts and their statistics on the device, with an in-memory layer in front of the
 * data store service under the module name Socials. Each post is a SocialStore that is written to
 * disk and to a 20-entry LRU cache under a key built from its id. An ordered id list, newest
 * stored first, is kept in memory and rewritten to disk on every change. Reads try memory first,
 * then fall back to disk and refill memory. Comments are stored as posts themselves and are linked
 * from their parent through its comment ids.
 */
package com.eldelin.expressions.data.socials.local

import android.util.LruCache

import com.eldelin.expressions.data.core.local.IDataStoreService
import com.eldelin.expressions.data.socials.datamodels.SocialPostDataModel
import com.eldelin.expressions.data.socials.datamodels.SocialStatisticDataModel
import com.eldelin.expressions.data.socials.local.models.SocialStore
import com.eldelin.expressions.data.socials.remote.models.SocialCommentsResponse
import com.eldelin.expressions.data.socials.remote.models.SocialStatisticsResponse
import com.eldelin.expressions.domain.socials.models.SocialPost

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable

import java.io.IOException
import java.util.Date
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

import javax.inject.Inject

import timber.log.Timber

class SocialLocalDataSourceImpl @Inject constructor(private val mStoreService: IDataStoreService) : SocialLocalDataSource {
  companion object {
    private const val MODULE = "Socials"

    private const val KEY_POST_IDS: String = "key.postIds"
    private const val KEY_STATISTIC: String = "key.statistic"
  }

  /**
   * Holds at most 20 posts; entries evicted here can still be read from disk through get.
   */
  private val mCache = LruCache<String, SocialStore>(20)
  /**
   * Fair lock; only its write side is taken in this class, so the cache and the id list change
   * together.
   */
  private val mReadWriteLock: ReadWriteLock = ReentrantReadWriteLock(true)
  /**
   * Ids of stored posts, most recently stored first; getPost and remove treat this list as the
   * index of what exists.
   */
  private val mPostIds = mutableListOf<Long>()
  private var mStatistics: SocialStatisticsResponse? = null

  /**
   * Loads the persisted ids synchronously during construction; a read error becomes an empty
   * Maybe, and blockingGet's default then yields an empty list.
   */
  init {
    val postIds = loadPostIds().onErrorResumeNext(Maybe.empty<List<Long>>())
        .blockingGet(arrayListOf())
    mPostIds.addAll(postIds)
  }

  /*
   * Store
   */

  override fun store(item: SocialStore) {
    val key = keyOf(item.postId)

    try {
      // A failed disk write is only logged, so the post still reaches the cache and the id list.
      mStoreService.put(MODULE, key, item)
    } catch (e: IOException) {
      Timber.e(e, e.localizedMessage)
    }

    // Moving the id to the front keeps the list ordered by last store; storing id 7 into [3, 7, 5]
    // gives [7, 3, 5].
    mReadWriteLock.writeLock()
        .lock()
    mCache.put(key, item)
    if (mPostIds.contains(item.postId)) mPostIds.remove(item.postId)
    mPostIds.add(0, item.postId)
    val postIds = ArrayList(mPostIds)
    mReadWriteLock.writeLock()
        .unlock()

    // A copy taken under the lock is persisted after the lock is released, so every store rewrites
    // the whole list.
    storeIds(postIds)
  }

  override fun store(item: SocialPost) {
    // Statistics are patched only if they are already in memory; the map is copied, so the
    // previous response object keeps its old values.
    mStatistics?.let {
      val statistics = HashMap(it.result)
      statistics[item.id] = SocialStatisticDataModel(item.id, item.likeCount, item.commentCount, item.isLiked)
      mStatistics = it.copy(statistics)
    }

    var post = getPost(item.id)
    if (null == post) {
      post = SocialStore().apply { postId = item.id }
    }
    // The cast throws unless the post is a SocialPostDataModel.
    post.post = item as SocialPostDataModel
    store(post)
  }

  override fun store(socialId: Long, comments: SocialCommentsResponse) {
    // Each comment is stored as its own post before the parent's modification date is set to the
    // response's.
    store(socialId, comments.results)

    var post = getPost(socialId)
    if (null == post) {
      post = SocialStore().apply { postId = socialId }
    }
    post.dateModified = comments.dateModified
    store(post)
  }

  override fun store(socialId: Long, comments: List<SocialPost>) {
    var dateModified: Date? = null
    // Keeps the newest comment date; comments dated 5, 9 and 7 leave 9. An empty list leaves null,
    // which then clears the parent's date.
    comments.forEach {
      store(it)

      if (null == dateModified) {
        dateModified = it.dateModified
      } else if (dateModified!!.before(it.dateModified)) {
        dateModified = it.dateModified
      }
    }

    // The parent lists the comments' ids and takes the newest comment's date.
    var post = getPost(socialId)
    if (null == post) {
      post = SocialStore().apply { postId = socialId }
    }
    // Existing ids keep their order and repeats are dropped: [1, 2] plus [2, 3] gives [1, 2, 3].
    post.commentIds = (post.commentIds + comments.map { it.id }).distinct()
    post.dateModified = dateModified
    store(post)
  }

  /*
   * Remove
   */

  override fun remove(socialId: Long) {
    // Ids missing from the list are ignored, so removing an unknown post does nothing.
    if (mPostIds.contains(socialId)) {
      val key = keyOf(socialId)
      try {
        mReadWriteLock.writeLock()
            .lock()
        mCache.remove(key)
        mPostIds.remove(socialId)
        val postIds = ArrayList(mPostIds)
        mReadWriteLock.writeLock()
            .unlock()
        // Disk work runs after the lock is released and uses the copy taken under the lock.
        if (mStoreService.exists(MODULE, key)) {
          mStoreService.remove(MODULE, key)
        }

        storeIds(postIds)
      } catch (e: IOException) {
        Timber.e(e, e.localizedMessage)
      }
    }
  }

  /*
   * Store Statistic
   */

  override fun storeStatistics(response: SocialStatisticsResponse) {
    try {
      // Memory is set before the write, so the new statistics stay in memory even if persisting
      // them fails.
      mStatistics = response
      mStoreService.put(MODULE, KEY_STATISTIC, response)
    } catch (e: IOException) {
      Timber.e(e, e.localizedMessage)
    }
  }

  /*
   * Clear
   */

  override fun clear() {
    try {
      mReadWriteLock.writeLock()
          .lock()
      mCache.evictAll()
      mPostIds.clear()
      mReadWriteLock.writeLock()
          .unlock()

      mStatistics = null
      // Removes the whole module, including the id list and statistics keys.
      mStoreService.remove(MODULE)
    } catch (e: IOException) {
      Timber.e(e, e.localizedMessage)
    }
  }

  /*
   * Post Ids
   */

  private fun loadPostIds() = Maybe.fromCallable<List<Long>> {
    // A missing key or a null read yields an empty list.
    val postIds = arrayListOf<Long>()

    if (mStoreService.exists(MODULE, KEY_POST_IDS)) {
      val ids = mStoreService.get(MODULE, KEY_POST_IDS, Array<Long>::class.java)
      if (ids != null) {
        postIds.addAll(ids)
      }
    }

    postIds
  }

  private fun storeIds(ids: List<Long>?) {
    try {
      // An empty list deletes the key rather than persisting an empty array.
      if (ids != null && ids.isNotEmpty()) {
        mStoreService.put(MODULE, KEY_POST_IDS, ids)
      } else {
        mStoreService.remove(MODULE, KEY_POST_IDS)
      }
    } catch (e: IOException) {
      Timber.e(e, e.localizedMessage)
    }
  }

  private fun getPost(id: Long): SocialStore? {
    // blockingGet returns null when neither memory nor disk has the post.
    return if (mPostIds.contains(id)) {
      get(id).blockingGet()
    } else {
      null
    }
  }

  /*
   * GET
   */

  override fun get(postId: Long): Maybe<SocialStore> {
    val key = keyOf(postId)
    // A null return makes fromCallable complete empty, so concatWith moves on to the disk read,
    // and firstElement takes whichever source yields first.
    val getMemory = Maybe.fromCallable<SocialStore> {
      mCache.get(key)
    }
    val getDisk = Maybe.fromCallable<SocialStore> {
      if (mStoreService.exists(MODULE, key)) {
        // A disk hit is put back into the cache before it is returned.
        mCache.put(key, mStoreService.get(MODULE, key, SocialStore::class.java))
      }
      mCache.get(key)
    }

    return getMemory.concatWith(getDisk)
        .firstElement()
  }

  override fun getComments(postId: Long): Observable<SocialStore> {
    // concatMap emits comments in the order of the parent's comment ids and skips ids that have no
    // stored entry.
    return get(postId).map { s -> s.commentIds }
        .toObservable()
        .flatMapIterable { ids -> ids }
        .concatMap { id -> get(id).toObservable() }
  }

  /*
   * Statistics
   */

  override fun getStatistics(): Maybe<SocialStatisticsResponse> {
    val getMemory = Maybe.fromCallable<SocialStatisticsResponse> { mStatistics }
    val getDisk = Maybe.fromCallable<SocialStatisticsResponse> {
      if (mStoreService.exists(MODULE, KEY_STATISTIC)) {
        mStatistics = mStoreService.get(MODULE, KEY_STATISTIC, SocialStatisticsResponse::class.java)
      }
      return@fromCallable mStatistics
    }

    // On a read error the stored statistics are deleted, and the in-memory value is returned
    // instead; if that value is null, the result is empty.
    return getMemory.concatWith(getDisk)
        .onErrorResumeNext(Maybe.fromCallable<SocialStatisticsResponse> {
          mStoreService.remove(MODULE, KEY_STATISTIC)
          return@fromCallable mStatistics
        }.toFlowable())
        .firstElement()
  }

  /**
   * Id 42 gives the key post[id:42].
   */
  private fun keyOf(postId: Long) = String.format("post[id:%s]", postId)
}
