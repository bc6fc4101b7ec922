package com.eldelin.expressions.services

import android.app.Application
import android.os.Build
import android.provider.Settings
import com.eldelin.expressions.R
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.services.android.AndroidUtil
import java.io.File
import java.io.InputStream

class ApplicationServiceAndroidImpl(private val application: Application) : ApplicationService {

    /**
     * Package, version name and code are fixed literals here, not read from the package manager;
     * keep them in step with the build.
     */
    override fun getPackageName(): String = "com.eldelin.expressions"

    override fun getVersionName(): String = "2.3.0"

    override fun getVersionCode(): Int = 419

    override fun getCacheDir(): File = application.cacheDir

    override fun getAppName(): String = application.getString(R.string.app_name)

    override fun getUdid(): String = androidId

    override fun getUserAgent(): String {
        val osVersion = Build.VERSION.RELEASE
        val dpi = AndroidUtil.getDensityName(application)
        val vendor = Build.MODEL
        // Example result: com.eldelin.expressions/2.3.0 (Android 10, xhdpi, Pixel 3); the version
        // must match getVersionName.
        return "com.eldelin.expressions/2.3.0 (Android $osVersion, $dpi, $vendor)"
    }

    override fun loadResource(name: String): InputStream {
        return application.assets.open(name)
    }

    /**
     * Read once on first use and cached for the life of this object.
     */
    private val androidId by lazy { Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) }
}
