/*
 * Starts the Android app. onCreate initializes Firebase, picks a Timber logging tree by build
 * type, starts the application manager and then blocks until MigrationManager.migrate completes.
 * The Dagger component is built on first use of appComponent and cached for reuse, and onTerminate
 * stops the manager only if that component exists.
 */
package com.eldelin.expressions

import android.app.Application
import com.google.firebase.FirebaseApp
import com.eldelin.expressions.injection.AppComponent
import com.eldelin.expressions.injection.AppModule
import com.eldelin.expressions.injection.DaggerAppComponent
import com.eldelin.expressions.migration.MigrationManager
import com.galvidor.expressions.AppDebug
import timber.log.Timber

class App : Application() {
    private var _appComponent: AppComponent? = null
    val appComponent: AppComponent
        get() = getAppComponent(this)

    val typefaces : Typefaces by lazy {
        Typefaces(assets)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // A failure while setting up logging or debug tools is only printed, so startup goes on.
        try {
            when {
                BuildConfigUtil.isDebug() -> {
                    Timber.plant(Timber.DebugTree())
                    AppDebug().apply(this)
                }
                else -> Timber.plant(CrashlyticsTree())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This first read of appComponent builds the component, so the manager starts before
        // migration finishes.
        appComponent.applicationManager().start()

        // blockingAwait holds onCreate until migration ends and rethrows its error, if any.
        MigrationManager.migrate(
            this
        ).blockingAwait()
    }

    override fun onTerminate() {
        super.onTerminate()
        // The safe calls keep onTerminate from building a component just to stop it.
        _appComponent?.applicationManager()?.stop()
    }

    private fun getAppComponent(app: Application): AppComponent {
        if (_appComponent == null) {
            val configs = appConfigs {
                networkBaseUrl("http://api.example/v1/")
                googleClientId(app.getString(R.string.default_web_client_id))
            }
            _appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(app, configs)).build()
        }
        return _appComponent!!
    }
}
