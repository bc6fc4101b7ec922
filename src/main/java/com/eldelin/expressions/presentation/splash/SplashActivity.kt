/*
 * Shows a splash screen only while mobile ads initialise, then moves on to ExpressionActivity.
 * initMobileAds turns the initialisation callback into a Completable. onCreate subscribes to it
 * with a timeout, running on the io scheduler and delivering results on the main thread. Both
 * completion and any error lead to the same proceedToApp call. The subscription is kept in a field
 * so onDestroy can dispose it.
 */
package com.eldelin.expressions.presentation.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.eldelin.expressions.presentation.core.utils.safetyDispose
import com.eldelin.expressions.presentation.expressions.ExpressionActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If initialisation takes longer than 1250 ms, the timeout raises an error, and the error
        // branch also calls proceedToApp, so the splash lasts at most about 1.25 s.
        disposable = initMobileAds()
                .timeout(1250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { proceedToApp() },
                        {
                            // Errors are only logged and never block startup, because this branch
                            // moves on exactly like success does.
                            Timber.e(it)
                            proceedToApp()
                        }
                )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing on destroy keeps the subscription from calling proceedToApp after the activity
        // is gone.
        disposable.safetyDispose()
        disposable = null
    }

    private fun proceedToApp() {
        startActivity(
                Intent(this, ExpressionActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        )
        // Finishing the splash removes it from the back stack, so pressing back from
        // ExpressionActivity does not return here.
        finish()
    }

    private fun initMobileAds(): Completable {
        // The emitter only ever completes, inside the initialisation listener, so a stalled
        // initialisation is ended only by the timeout in onCreate.
        return Completable.create { emitter ->
            MobileAds.initialize(this@SplashActivity, {
                emitter.onComplete()
            })
        }
    }
}
