package com.eldelin.expressions.services

import android.app.Application
import android.os.Build
import android.provider.Settings
import com.eldelin.expressions.BuildConfig
import com.eldelin.expressions.R
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.services.android.AndroidUtil
import java.io.File
import java.io.InputStream

/**
 * Implements ApplicationService on top of the Android Application object. Identity and version
 * values are read from BuildConfig constants. The cache directory, app name and assets come from
 * the Application. getUserAgent builds a single string from the application ID, version name, OS
 * release, screen density name and device model. getUdid returns the ANDROID_ID setting, which is
 * read only on first use.
 */
class ApplicationServiceAndroidImpl(private val application: Application) : ApplicationService {

    /**
     * Package, version name and code come from BuildConfig, not from the package manager.
     */
    override fun getPackageName(): String = BuildConfig.APPLICATION_ID

    override fun getVersionName(): String = BuildConfig.VERSION_NAME

    override fun getVersionCode(): Int = BuildConfig.VERSION_CODE

    override fun getCacheDir(): File = application.cacheDir

    override fun getAppName(): String = application.getString(R.string.app_name)

    /**
     * Returns the lazily read ANDROID_ID, so the settings provider is queried at most once per
     * instance.
     */
    override fun getUdid(): String = androidId

    override fun getUserAgent(): String {
        val osVersion = Build.VERSION.RELEASE
        val dpi = AndroidUtil.getDensityName(application)
        val model = Build.MODEL
        // Example result: com.eldelin.expressions/2.3.0 (Android 10, xhdpi, Pixel 3).
        return "${BuildConfig.APPLICATION_ID}/${BuildConfig.VERSION_NAME} (Android $osVersion, $dpi, $model)"
    }

    /**
     * AssetManager.open throws an IOException when no asset has this name. The caller owns the
     * returned stream and must close it.
     */
    override fun loadResource(name: String): InputStream {
        return application.assets.open(name)
    }

    private val androidId by lazy { Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) }
}
