/*
 * Publishes and observes per-post change timestamps in the Firebase Realtime Database under
 * "metadata". Writers call notifyChanged, which stores the current time at a node derived from the
 * post id. Readers call registerPostChanged, and the first subscriber for a group of GROUP_SIZE
 * posts attaches one child listener on that group's path. Snapshots from those listeners, and from
 * a value listener attached at construction for the statistics node, are turned into a post id and
 * timestamp and sent on one shared bus, which each Flowable filters by id. Subscriptions are
 * reference counted per group, so a group's listener is removed when its last subscription ends.
 */
package com.eldelin.expressions.data.socials

import android.text.TextUtils
import android.util.LongSparseArray

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.eldelin.expressions.data.core.EventBus
import com.eldelin.expressions.data.socials.datamodels.SocialMetadataDataModel
import com.eldelin.expressions.domain.socials.SocialMetadataRepository
import com.eldelin.expressions.domain.socials.models.SocialMetadata

import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import java.util.regex.Pattern

import javax.inject.Inject

import timber.log.Timber

class SocialMetadataRepositoryFirebaseImpl @Inject constructor() : SocialMetadataRepository {

    companion object {
        /**
         * Number of posts that share one listener group
         */
        private const val GROUP_SIZE = 100

        private const val PATH_EXPRESSION = "main"
        private const val METADATA_EXPRESSION = "pEx"
        /**
         * Id 0 stands for the statistics node rather than a post, and getPath, getGroupId and
         * notifyChanged all branch on it.
         */
        private const val EXPRESSION_ID = 0L

        /**
         * Group path filled with postId / GROUP_SIZE, so post 250 lives under posts/group2.
         */
        private const val PATH_POST = "posts/group%s"
        /**
         * Child key of a post inside its group node, for example p250 for post 250.
         */
        private const val METADATA_POST = "p%s"

        /**
         * Matches a run of digits, used to recover the post id from a child key such as p250.
         */
        private const val PATTERN_METADATA_POST = "([0-9]+)"
    }

    /**
     * Pairs a group's child listener with the number of active subscriptions using it. refCount is
     * changed only by registerPostChangedObserver and unregisterPostChangedObserver.
     */
    private class FirebaseListenerWrapper(
            val childEventListener: ChildEventListener) {
        var refCount = 0
    }

    private val mDatabase: DatabaseReference by lazy {
        FirebaseDatabase.getInstance()
                .getReference("metadata")
    }

    /**
     * Keyed by getGroupId, so the statistics node uses key -1 and never collides with group 0.
     */
    private val mWrappers = LongSparseArray<FirebaseListenerWrapper>()
    /**
     * Every snapshot from every listener is sent here, and each subscriber filters by post id.
     */
    private val mPostChanged = EventBus<SocialMetadata>(PublishSubject.create())

    /**
     * The statistics node main/pEx is watched for this object's whole lifetime, outside the
     * reference counting. Its snapshot key pEx maps back to EXPRESSION_ID.
     */
    init {
        mDatabase.child(getPath(EXPRESSION_ID))
                .child(METADATA_EXPRESSION)
                .addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        notifyMetadataChanged(dataSnapshot)
                    }

                    override fun onCancelled(databaseError: DatabaseError) {

                    }
                })
    }

    /**
     * Writes the current time in millis so that listeners on the node fire. Post 250 writes to
     * posts/group2/p250, and id 0 writes to main/pEx.
     */
    override fun notifyChanged(postId: Long) {
        if (postId == EXPRESSION_ID) {
            mDatabase.child(getPath(postId))
                    .child(METADATA_EXPRESSION)
                    .setValue(System.currentTimeMillis())
        } else {
            mDatabase.child(getPath(postId))
                    .child(String.format(METADATA_POST, postId))
                    .setValue(System.currentTimeMillis())
        }

        Timber.i("Request Changed %s", postId)
    }

    override fun notifyStatisticChanged() {
        notifyChanged(EXPRESSION_ID)
    }

    /**
     * Child events on a group node carry each post's key, so one listener covers all posts in the
     * group. Moves and cancellation are ignored.
     */
    private fun registerDataChangeListener(db: DatabaseReference): ChildEventListener {
        return db.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                Timber.i("onChildAdded[%s] - %s", dataSnapshot.key, dataSnapshot.value)
                notifyMetadataChanged(dataSnapshot)
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                Timber.i("onChildChanged[%s] - %s", dataSnapshot.key, dataSnapshot.value)
                notifyMetadataChanged(dataSnapshot)
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                Timber.i("onChildRemoved[%s] - %s", dataSnapshot.key, dataSnapshot.value)
                notifyMetadataChanged(dataSnapshot)
            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    /**
     * Derives the post id from the snapshot key: pEx gives 0, p250 gives 250, and a key without
     * digits gives -1 and is dropped. A missing value becomes timestamp 0. A value not convertible
     * to Long raises DatabaseException, which is logged and swallowed.
     */
    private fun notifyMetadataChanged(dataSnapshot: DataSnapshot?) {
        try {
            val key: String? = dataSnapshot?.key
            key?.run {
                val postId: Long = if (TextUtils.equals(METADATA_EXPRESSION, this))
                    EXPRESSION_ID
                else
                    this.getPostId(-1L)
                if (postId >= 0L) {
                    mPostChanged.send(SocialMetadataDataModel(
                            postId = postId,
                            timestamp = dataSnapshot?.getValue(Long::class.java) ?: 0L))

                }
            }
        } catch (e: DatabaseException) {
            Timber.i(e, e.localizedMessage)
        }
    }

    /**
     * Emits only the timestamps for this post id. Subscribing increments the group's count, and an
     * error or cancel decrements it.
     */
    override fun registerPostChanged(postId: Long): Flowable<Long> {
        return mPostChanged
                .asFlowable()
                .filter({ it.postId == postId })
                .map({ it.timestamp })
                .doOnSubscribe({
                    registerPostChangedObserver(postId)
                })
                .doOnError({
                    unregisterPostChangedObserver(postId)
                })
                .doOnCancel({
                    unregisterPostChangedObserver(postId)
                })
                .doOnEach { notification -> Timber.i("sendEach[$postId] $notification") }
    }

    override fun registerStatisticChanged(): Flowable<Long> {
        return registerPostChanged(EXPRESSION_ID)
    }

    /**
     * The first subscriber for a group attaches the child listener and stores its wrapper; later
     * ones only bump refCount. Posts 250 and 299 share group 2 and therefore one listener. For id
     * 0 the listener goes on main under key -1.
     */
    private fun registerPostChangedObserver(postId: Long): FirebaseListenerWrapper {
        Timber.i("----------\n-- registerPostChangedObserver BEGIN; id:$postId")
        val groupId = getGroupId(postId)
        var wrapper = mWrappers.get(groupId)
        if (wrapper == null) {
            val db = mDatabase.child(getPath(postId))
            val listener = registerDataChangeListener(db)
            wrapper = FirebaseListenerWrapper(listener)
            mWrappers.put(groupId, wrapper)
            Timber.i("---- registered; id:$postId; mWrappers:${mWrappers.size()}")
        }
        wrapper?.run {
            refCount++
        }
        Timber.i("-- registerPostChangedObserver END; id:$postId; count:${wrapper.refCount}\n")
        Timber.i("----------")
        return wrapper
    }

    /**
     * Detaches the group listener once refCount drops to zero, and unknown groups are ignored. The
     * path is rebuilt from postId, which gives the same group path register used, since both
     * divide by GROUP_SIZE.
     */
    private fun unregisterPostChangedObserver(postId: Long) {
        Timber.i("----------\n-- unregisterPostChangedObserver BEGIN; id:$postId")
        val groupId = getGroupId(postId)
        mWrappers.get(groupId)?.run {
            refCount--
            if (refCount <= 0) {
                mWrappers.remove(groupId)
                mDatabase
                        .child(getPath(postId))
                        .removeEventListener(childEventListener)
                Timber.i("---- unregistered id:$postId")
            }
            Timber.i("---- end-check id:$postId; count:$refCount")
        }
        Timber.i("-- unregisterPostChangedObserver END; id:$postId; mWrappers:${mWrappers.size()}")
        Timber.i("----------")
    }

    private fun getPath(postId: Long): String {
        if (postId == EXPRESSION_ID) {
            return PATH_EXPRESSION
        }
        // Integer division buckets the ids: 1–99 map to group0 and 100–199 to group1.
        return String.format(PATH_POST, postId / GROUP_SIZE)
    }

    /**
     * Returning -1 keeps the statistics node apart from group 0, which holds posts 1–99.
     */
    private fun getGroupId(postId: Long): Long {
        if (postId == EXPRESSION_ID) {
            return -1L
        }
        return postId / GROUP_SIZE
    }

    /**
     * Takes the first digit run of the string, so p250 yields 250. No match, or a number too large
     * for Long, returns defValue.
     */
    private fun String.getPostId(defValue: Long): Long {
        return try {
            val pattern = Pattern.compile(PATTERN_METADATA_POST)
            val matcher = pattern.matcher(this)
            if (matcher.find()) {
                matcher.group(0).toLong()
            } else {
                defValue
            }
        } catch (e: Exception) {
            Timber.e(e, e.localizedMessage)
            defValue
        }
    }
}
