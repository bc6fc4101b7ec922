/*
 * Declares the app facts and resources the domain layer needs: cache directory, bundled resources,
 * app identity, version, device id and user agent.
 */
package com.eldelin.expressions.domain

import java.io.File
import java.io.IOException
import java.io.InputStream

interface ApplicationService {

    fun getCacheDir(): File

    @Throws(IOException::class)
    fun loadResource(name: String): InputStream

    fun getAppName(): String

    fun getPackageName(): String

    fun getVersionName(): String

    fun getVersionCode(): Int

    fun getUdid(): String

    fun getUserAgent(): String
}
