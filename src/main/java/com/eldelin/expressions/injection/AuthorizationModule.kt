/*
 * Wires sign-in. A GoogleApiProvider is built from the Application and the Google client id in
 * AppConfigs, and it is wrapped by the AuthorizationRepository that the network interceptor and
 * the favorite and listing usecases consume.
 */
package com.eldelin.expressions.injection

import android.app.Application

import com.eldelin.expressions.AppConfigs
import com.eldelin.expressions.data.authorization.AuthorizationRepositoryImpl
import com.eldelin.expressions.data.authorization.GoogleApiProvider
import com.eldelin.expressions.data.authorization.GoogleApiProviderImpl
import com.eldelin.expressions.domain.authorization.AuthorizationRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AuthorizationModule {
    @Provides @Singleton
    fun providesGoogleService(application: Application, appConfigs: AppConfigs): GoogleApiProvider {
        // googleClientId is read once, when this singleton is first created.
        return GoogleApiProviderImpl(application, appConfigs.googleClientId)
    }

    @Provides @Singleton
    fun providesAuthorizationRepository(googleApiProvider: GoogleApiProvider): AuthorizationRepository {
        // Every AuthorizationRepository consumer shares this instance and its single provider.
        return AuthorizationRepositoryImpl(googleApiProvider)
    }
}
