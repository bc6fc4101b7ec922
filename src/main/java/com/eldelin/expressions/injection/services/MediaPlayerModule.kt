package com.eldelin.expressions.injection.services

import android.app.Application

import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.services.mediaplayer.MediaCacheServiceImpl
import com.eldelin.expressions.services.mediaplayer.MediaPlayerDataProviderService
import com.eldelin.expressions.services.mediaplayer.MediaPlayerDataProviderServiceImpl
import com.eldelin.expressions.services.mediaplayer.MediaPlayerService
import com.eldelin.expressions.services.mediaplayer.MediaPlayerServiceImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

/** Dagger module for the [MediaPlayerService]. */
@Module
class MediaPlayerModule {

    /** Provides the [MediaPlayerService]. */
    @Provides
    @Singleton
    fun providesService(
        application: Application,
        apiService: MediaPlayerDataProviderService
    ): MediaPlayerService =
        MediaPlayerServiceImpl(
            application = application,
            mProviderService = apiService
        )

    /** Provides the [MediaPlayerDataProviderService]. */
    @Provides
    @Singleton
    fun providesDataProviderService(
        applicationService: ApplicationService,
        retrofit: Retrofit
    ): MediaPlayerDataProviderService =
        MediaPlayerDataProviderServiceImpl(
            retrofit = retrofit,
            mCacheService = MediaCacheServiceImpl(
                applicationService = applicationService
            )
        )
}
