/*
 * Keeps the signed-in user's favorite ids in sync with a Firebase Realtime Database node and
 * republishes them as a stream. setUser attaches a value listener to that user's favorites node;
 * each snapshot is parsed, deduplicated and, if it differs from the held model, copied in and
 * emitted. Add and remove calls write the whole model back with a fresh timestamp, but until the
 * first snapshot arrives they are only recorded in two pending queues that cancel each other out.
 * The first snapshot then merges those queues into the model and saves once if anything changed.
 * All mutators do nothing while no node is attached or the user is not trusted.
 */
package com.eldelin.expressions.data.favorites.firebase

import android.text.TextUtils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.eldelin.expressions.data.core.EventBus
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser

import io.reactivex.Flowable

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

class FavoriteFirebaseDataSourceImpl @Inject constructor(): FavoriteFirebaseDataSource {

    /**
     * Emits the model's id list whenever a snapshot changes it or the user is unregistered;
     * onFavoriteChanged exposes it as a Flowable.
     */
    private val mFavoriteChanged = EventBus<List<Long>>()

    override fun onFavoriteChanged(): Flowable<List<Long>> {
        return mFavoriteChanged.asFlowable()
    }

    // Changes made before the first snapshot arrives are queued here and applied once it does
    private val mPendingAddedFavorites = arrayListOf<Long>()
    private val mPendingDeletedFavorites = arrayListOf<Long>()
    private var mDatabase: DatabaseReference? = null
    /**
     * False until the first snapshot after registration is handled, and reset by unregisterUser;
     * decides whether mutators write directly or queue.
     */
    private var mInitialized: Boolean = false
    /**
     * Current ids and modification date, written to the node as a whole through setValue.
     */
    private var mFavoritePushModel = FavoriteFirebasePushModel()
    private var mDatabaseListener = object: ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            var ids = arrayListOf<Long>()
            var dateModified: Date? = null
            // A node with no children leaves ids empty, so an empty or missing node clears the
            // model if it held ids.
            if(dataSnapshot.hasChildren()) {
                try {
                    val favorites = dataSnapshot.getValue(FavoriteFirebaseParseArrayList::class.java)
                    favorites?.let {
                        ids = toArrayList(favorites)
                        dateModified = favorites.dateModified
                    }
                } catch (ex: DatabaseException) {
                    // Falls back to the map form when the list form cannot be parsed
                    try {
                        val favorites = dataSnapshot.getValue(FavoriteFirebaseParseMap::class.java)
                        favorites?.let {
                            ids = toArrayList(favorites)
                            dateModified = favorites.dateModified
                        }
                    }catch (ignore: DatabaseException){ }
                }
            }

            // Sorts both lists in place while comparing; the model is replaced and emitted only
            // when the id sets differ.
            if(!isFavoriteEquals(ids, mFavoritePushModel.ids)){
                mFavoritePushModel.ids.clear()
                mFavoritePushModel.ids.addAll(ids)
                mFavoritePushModel.dateModified = dateModified
                notifyChange()
            }
            // Runs once per registration: pending adds go in before pending deletes are taken out,
            // and the node is written only if one of them actually changed the model.
            if(!mInitialized) {
                mInitialized = true
                var needSave = false
                while(mPendingAddedFavorites.isNotEmpty()){
                    val favoriteId = mPendingAddedFavorites.removeAt(0)
                    if(!mFavoritePushModel.ids.contains(favoriteId)) {
                        mFavoritePushModel.ids.add(favoriteId)
                        needSave = true
                    }
                }
                while (mPendingDeletedFavorites.isNotEmpty()){
                    val favoriteId = mPendingDeletedFavorites.removeAt(0)
                    if(mFavoritePushModel.ids.contains(favoriteId)) {
                        mFavoritePushModel.ids.remove(favoriteId)
                        needSave = true
                    }
                }
                if(needSave){
                    mFavoritePushModel.dateModified = Date()
                    mDatabase?.setValue(mFavoritePushModel)
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    }

    private var mAuthorizedUser = AuthorizedUser.ANONYMOUS

    override val currentUser: AuthorizedUser get() = mAuthorizedUser

    override fun addFavorites(ids: MutableList<Long>) {
        // Without an attached node or a trusted user the call is dropped, not queued.
        if(mDatabase == null || !mAuthorizedUser.isTrusted) {
            return
        }

        if(ids.isEmpty()) return

        if(mInitialized) {
            var needSave = false
            ids.forEach { id->
                if(!mFavoritePushModel.ids.contains(id)) {
                    // Each new id is inserted at the front, so adding [5, 6] to [1] gives [6, 5,
                    // 1], unlike addFavorite which appends.
                    mFavoritePushModel.ids.add(0, id)
                    needSave = true
                }
            }
            if(needSave){
                mFavoritePushModel.dateModified = Date()
                mDatabase?.setValue(mFavoritePushModel)
            }
        }else{
            // Before the first snapshot, an id that has a pending delete cancels it instead of
            // being queued as an add.
            if(mPendingDeletedFavorites.isEmpty()){
                mPendingAddedFavorites.addAll(ids)
            }else{
                var i = 0
                while (i < ids.size){
                    if(mPendingDeletedFavorites.isEmpty()) break
                    val id = ids[i]
                    if(mPendingDeletedFavorites.contains(id)) {
                        mPendingDeletedFavorites.remove(id)
                        // Removes the id from the caller's list too, and i-- keeps the index on
                        // the element that shifted into place; for ids [1, 2, 3] with pending
                        // delete [2], the loop ends with [1, 3] queued as adds and no pending
                        // deletes.
                        ids.remove(id)
                        i--
                    }
                    i++
                }
                if(ids.isNotEmpty()){
                    mPendingAddedFavorites.addAll(ids)
                }
            }
        }
    }

    override fun removeFavorite(id: Long) {
        if(mDatabase == null || !mAuthorizedUser.isTrusted) {
            return
        }
        if(mInitialized) {
            if(mFavoritePushModel.ids.contains(id)){
                mFavoritePushModel.ids.remove(id)
                mFavoritePushModel.dateModified = Date()
                mDatabase?.setValue(mFavoritePushModel)
            }
        }else{
            // A pending add of the same id is cancelled instead of queuing a delete.
            if(mPendingAddedFavorites.contains(id)){
                mPendingAddedFavorites.remove(id)
            }else{
                mPendingDeletedFavorites.add(id)
            }
        }
    }

    override fun addFavorite(id: Long) {
        if(mDatabase == null || !mAuthorizedUser.isTrusted) {
            return
        }

        if(mInitialized) {
            if(!mFavoritePushModel.ids.contains(id)) {
                mFavoritePushModel.ids.add(id)
                mFavoritePushModel.dateModified = Date()
                mDatabase?.setValue(mFavoritePushModel)
            }
        }else{
            // Mirrors removeFavorite: a pending delete of the id is cancelled, otherwise an add is
            // queued.
            if(mPendingDeletedFavorites.contains(id)){
                mPendingDeletedFavorites.remove(id)
            }else{
                mPendingAddedFavorites.add(id)
            }
        }
    }

    override fun setUser(user: AuthorizedUser) {
        // Switching from an unregistered user only registers, and switching to an untrusted user
        // only unregisters.
        if(!TextUtils.equals(user.id, mAuthorizedUser.id)) {
            // With no node attached the new user is registered even if untrusted; the mutators
            // still check isTrusted before writing.
            if(mDatabase == null){
                registerUser(user.id)
            }else if(!user.isTrusted){
                unregisterUser()
            }else{
                unregisterUser()
                registerUser(user.id)
            }
        }
        // Stored even when the id is unchanged, so a change of trust alone updates isTrusted
        // without re-registering.
        mAuthorizedUser = user
    }

    private fun notifyChange(){
        mFavoriteChanged.send(mFavoritePushModel.ids)
    }

    private fun registerUser(userId: String){
        val instance = FirebaseDatabase.getInstance()
        // Each user has a separate node at users/<id>/favorites.
        val path = String.format("users/%s/favorites", userId)
        mDatabase = instance.getReference(path)
        mDatabase?.addValueEventListener(mDatabaseListener)
    }

    private fun unregisterUser(){
        mDatabase?.let {
            it.removeEventListener(mDatabaseListener)
            mDatabase = null
        }
        // Clears the model and emits an empty list so observers drop the previous user's
        // favorites; the next registration queues changes again until its first snapshot.
        mInitialized = false
        mFavoritePushModel = FavoriteFirebasePushModel()
        notifyChange()
    }

    /**
     * Keeps each Long value once, in the map's iteration order; keys are discarded.
     */
    private fun toArrayList(map: FavoriteFirebaseParseMap): ArrayList<Long> {
        val arrayList = arrayListOf<Long>()
        map.ids.keys.forEach{  key ->
            val item = map.ids[key]
            if(item is Long){
                if(!arrayList.contains(item)){
                    arrayList.add(item)
                }
            }
        }
        return arrayList
    }

    private fun toArrayList(list: FavoriteFirebaseParseArrayList): ArrayList<Long> {
        val arrayList = arrayListOf<Long>()
        list.ids.forEach {
            if (it is Long) {
                if (!arrayList.contains(it)) {
                    arrayList.add(it)
                }
            }
        }
        return arrayList
    }

    /**
     * Compares as sorted multisets: [3, 1] and [1, 3] both sort to [1, 3] and match.
     */
    private fun isFavoriteEquals(ids: ArrayList<Long>, otherIds: ArrayList<Long>): Boolean{
        if(ids.isEmpty() && otherIds.isEmpty()) return true
        if(ids.isEmpty() || otherIds.isEmpty()) return false
        if(ids.size != otherIds.size) return false
        ids.sort()
        otherIds.sort()
        ids.forEachIndexed{ i, id -> if(otherIds[i] != id) return false }
        return true
    }
}
