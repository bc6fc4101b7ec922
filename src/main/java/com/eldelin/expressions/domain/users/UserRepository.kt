/*
 * Per-user string settings, addressed by user id plus key, that can be written, read once, or
 * observed as a Flowable stream.
 */
package com.eldelin.expressions.domain.users

import io.reactivex.Flowable

interface UserRepository {
    fun putSetting(userId: String, key: String, value: String?)

    fun getSetting(userId: String, key: String): String?

    fun observeSetting(userId: String, key: String): Flowable<String>
}
