/*
 * Stores each setting in the local data source and then broadcasts it on an in-memory bus, so
 * observers of a key see later writes while getSetting reads the stored value.
 */
package com.eldelin.expressions.data.users

import android.text.TextUtils
import com.eldelin.expressions.data.core.EventBus
import com.eldelin.expressions.data.users.local.UserLocalDataSource
import com.eldelin.expressions.domain.users.UserRepository
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class UserRepositoryImpl(private val localDataSource: UserLocalDataSource) : UserRepository {

    private val settingBus = EventBus<SettingModel>(PublishSubject.create<SettingModel>())

    /**
     * Only writes made after subscribing arrive, since a PublishSubject replays nothing; matching
     * is by key alone, and a null value comes through as an empty string.
     */
    override fun observeSetting(userId: String, key: String): Flowable<String> =
            settingBus.asFlowable()
                    .filter { TextUtils.equals(it.key, key) }
                    .map { it.value ?: "" }

    override fun putSetting(userId: String, key: String, value: String?) {
        localDataSource.put(key, value)
        // Sent after the local write, so a subscriber that calls getSetting on receipt reads the
        // new value.
        settingBus.send(SettingModel(userId, key, value))
    }

    override fun getSetting(userId: String, key: String): String? =
            localDataSource.get(key)

    internal data class SettingModel(val userId: String, val key: String, val value: String?)
}
