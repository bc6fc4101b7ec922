/*
 * Keeps a user's MyListings in Firebase Realtime Database under a per-user path and republishes
 * each remote snapshot on an event bus. setUser drives the lifecycle: a change of user id detaches
 * the old listener, emits an empty response, and, for a trusted user, attaches a listener at
 * users/<id>/mylistings and flushes writes queued while no reference existed. createOrUpdate and
 * remove act only when the given id matches the current user. The listener parses each snapshot
 * into a MyListingResponse and fills in dateCreated the first time it is missing.
 */
package com.eldelin.expressions.data.mylistings.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.eldelin.expressions.data.core.EventBus
import com.eldelin.expressions.data.mylistings.models.MyListingResponse
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser
import com.eldelin.expressions.domain.mylistings.models.MyListing

import io.reactivex.Completable
import io.reactivex.Flowable

import java.util.Date

import timber.log.Timber

/**
 * Handle MyListings data remotely by Firebase Realtime Database.
 */
class MyListingRemoteDataSourceFirebaseImpl : MyListingRemoteDataSource {
    private val mDataChanged = EventBus<MyListingResponse>()
    private var mDatabase: DatabaseReference? = null
    private val mPendingData = mutableListOf<MyListing>()

    /**
     * Setting the same id again does nothing, so repeated setUser calls with one user neither
     * resend the empty response nor re-register the listener.
     */
    private var mAuthorizedUser = AuthorizedUser.ANONYMOUS
        set(value) {
            if (false == value.id.equals(field.id)) {
                if (field.isTrusted) {
                    unregisterUser()
                }

                field = value
                // sends an empty response when user changes.
                mDataChanged.send(MyListingResponse())

                if (value.isTrusted) {
                    registerUser(value.id)
                }
            }
        }

    override fun setUser(authorizedUser: AuthorizedUser) {
        mAuthorizedUser = authorizedUser
    }

    override val currentUser: AuthorizedUser
        get() = mAuthorizedUser

    override fun createOrUpdate(userId: String, item: MyListing): Completable {
        return Completable.fromAction {
            if (userId.equals(mAuthorizedUser.id)) {
                mDatabase?.let { db ->
                    val now = Date(System.currentTimeMillis())
                    // An update keeps its dateCreated.
                    item.dateCreated = item.dateCreated ?: now
                    item.dateModified = now
                    db.child(CHILD_ITEMS)
                        .child(item.id.toString())
                        .setValue(item)
                    // The modified time is stored once at the node root, so any single item write
                    // bumps dateModified for the whole list.
                    db.child(CHILD_MODIFIED)
                        .setValue(item.dateModified)
                        ?.let { return@fromAction }
                }
                // Reached when no reference is held, for example while the current user is not
                // trusted; registerUser later writes these items under the user it registers,
                // unless unregisterUser clears them first.
                mPendingData.add(item)
            }
        }
    }

    override fun remove(userId: String, id: Long): Completable {
        return Completable.fromAction {
            if (userId.equals(mAuthorizedUser.id)) {
                // Unlike createOrUpdate, a removal made while no reference is held is dropped
                // rather than queued.
                mDatabase?.let { db ->
                    val now = Date()
                    db.child(CHILD_ITEMS)
                        .child(id.toString())
                        .removeValue()

                    db.child(CHILD_MODIFIED)
                        .setValue(now)
                }
            }
        }
    }

    override fun onDataChanged(): Flowable<MyListingResponse> {
        return mDataChanged.asFlowable()
    }

    companion object {
        val CHILD_ITEMS = "objects"
        val CHILD_CREATED = "dateCreated"
        val CHILD_MODIFIED = "dateModified"
        val USER_REF = "users/%s/mylistings"
    }

    private val mDatabaseListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // An empty or missing node sends nothing, so subscribers keep the empty response that
            // was sent at the user change.
            if (true == dataSnapshot?.hasChildren()) {
                val response = parseResponse(dataSnapshot)
                // We save dateCreated here.
                if (response.dateCreated == null) {
                    // This write changes the node, so the listener fires again and the next
                    // response carries dateCreated.
                    mDatabase?.child(CHILD_CREATED)
                        ?.setValue(Date())
                }
                mDataChanged.send(response)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    private fun parseResponse(dataSnapshot: DataSnapshot): MyListingResponse {
        val response = MyListingResponse()
        response.dateCreated = getDataIfExist(dataSnapshot, CHILD_CREATED, Date::class.java, null)
        response.dateModified =
            getDataIfExist(dataSnapshot, CHILD_MODIFIED, Date::class.java, null)
        val list = mutableListOf<MyListing>()
        val snapshot = dataSnapshot.child(CHILD_ITEMS)
        snapshot.children?.forEach { child ->
            child.getValue(MyListing::class.java)?.let {
                list.add(it)
            }
        }
        response.objects = list
        return response
    }

    /**
     * Returns defValue when the snapshot is null, lacks the key, or the value cannot be converted
     * to clazz; conversion errors are logged, not thrown.
     */
    private fun <T : Any> getDataIfExist(
        dataSnapshot: DataSnapshot?,
        key: String,
        clazz: Class<T>,
        defValue: T?
    ): T? {
        try {
            dataSnapshot?.let {
                if (it.hasChild(key)) {
                    return it.child(key)
                        .getValue(clazz)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, e.localizedMessage)
        }

        return defValue
    }

    private fun registerUser(userId: String) {
        Timber.d("registering ${USER_REF.format(userId)}")
        mDatabase = FirebaseDatabase.getInstance()
            .getReference(USER_REF.format(userId))
        mDatabase?.let {
            it.addValueEventListener(mDatabaseListener)
            // Each createOrUpdate is subscribed right here with no scheduler, so it runs at once
            // and its errors are ignored; because mDatabase is now set, the item is written
            // instead of being queued again.
            while (mPendingData.isNotEmpty()) {
                val item = mPendingData.removeAt(0)
                createOrUpdate(userId, item)
                    .subscribe({

                    }, {

                    })
            }
        }
    }

    private fun unregisterUser() {
        mDatabase?.removeEventListener(mDatabaseListener)

        mDatabase = null
        mPendingData.clear()
    }
}
