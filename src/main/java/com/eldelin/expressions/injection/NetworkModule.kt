/*
 * Builds the HTTP stack as a fixed chain. A disk cache under the app cache directory feeds an
 * OkHttpClient that has a header interceptor and timeouts. Retrofit then wraps that client
 * together with a Gson converter and an RxJava2 call adapter. All four objects are singletons, so
 * every API built from the one Retrofit instance shares a connection pool, cache and interceptor.
 */
package com.eldelin.expressions.injection

import android.app.Application

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.eldelin.expressions.AppConfigs
import com.eldelin.expressions.data.network.ApiRequestHeaderInterceptor
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.domain.authorization.AuthorizationRepository

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {
    @Provides @Singleton
    internal fun providesOkHttpCache(application: Application): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes, which is converted to Long because the Cache
        // constructor takes a byte count as Long.
        val cacheSize = 10 * 1024 * 1024 // 10 MB
        return Cache(application.cacheDir, cacheSize.toLong())
    }

    @Provides @Singleton
    internal fun getHttpClient(
            applicationService: ApplicationService,
            authorizationRepository: AuthorizationRepository,
            cache: Cache
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Every request passes through this interceptor, which receives the
        // AuthorizationRepository so it can read sign-in state while building headers.
        builder.addInterceptor(ApiRequestHeaderInterceptor(applicationService, authorizationRepository))
        builder.cache(cache)
                .readTimeout(10, TimeUnit.SECONDS) // Sets the read timeout. Default is 10 seconds
                .writeTimeout(1 * 60, TimeUnit.SECONDS) // Sets the write timeout. Default is 10 seconds
                .connectTimeout(10, TimeUnit.SECONDS) // Sets the connect timeout. Default is 10 seconds
        return builder.build()
    }

    @Provides @Singleton
    internal fun provideRetrofit(gson: Gson, client: OkHttpClient, configuration: AppConfigs): Retrofit {
        return Retrofit.Builder()
                .baseUrl(configuration.networkBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @Provides @Singleton
    internal fun provideGson(): Gson {
        // Gson applies this pattern to java.util.Date fields in both directions. The trailing Z
        // writes numeric offsets without a colon, such as +0000.
        return GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create()
    }
}
