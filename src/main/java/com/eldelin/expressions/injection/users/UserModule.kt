/*
 * Dagger module that supplies one instance per component of the user settings usecase, the OAuth
 * service, the user repository and the user's local and remote data sources. Dagger resolves the
 * chain from the parameters: UserSettingUsecase takes the UserRepository, which is built over
 * UserLocalDataSource, which wraps the IDataStoreService bound elsewhere in the graph.
 */
package com.eldelin.expressions.injection.users

import com.eldelin.expressions.data.authorization.GoogleApiProvider
import com.eldelin.expressions.data.core.local.IDataStoreService
import com.eldelin.expressions.data.users.UserRepositoryImpl
import com.eldelin.expressions.data.users.local.UserLocalDataSource
import com.eldelin.expressions.data.users.local.UserLocalDataSourceImpl
import com.eldelin.expressions.data.users.remote.UserRemoteDataSource
import com.eldelin.expressions.data.users.remote.UserRemoteDataSourceImpl
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.authorization.SignOutUsecase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.users.UserRepository
import com.eldelin.expressions.domain.users.UserSettingUsecase
import com.eldelin.expressions.services.oauth.OauthService
import com.eldelin.expressions.services.oauth.OauthServiceGoogleImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class UserModule {

    @Provides
    @Singleton
    internal fun provideSettingUsecase(repository: UserRepository): UserSettingUsecase {
        return UserSettingUsecase(repository)
    }

    /**
     * Binds OauthService to the Google implementation.
     */
    @Provides
    @Singleton
    internal fun providesGoogleAccountService(localizationUsecase: LocalizationUsecase,
                                              googleApiProvider: GoogleApiProvider,
                                              signOutUsecase: SignOutUsecase,
                                              authorizedUserUsecase: AuthorizedUserUsecase): OauthService {
        // The four arguments come from other modules, and Dagger reports a compile-time error if
        // any of them has no binding.
        return OauthServiceGoogleImpl(localizationUsecase, googleApiProvider, signOutUsecase, authorizedUserUsecase)
    }

    @Provides
    @Singleton
    internal fun providesUserRepository(localDataSource: UserLocalDataSource): UserRepository {
        // The repository is constructed from the local source alone, which Dagger supplies from
        // providesUserLocalDataSource below.
        return UserRepositoryImpl(localDataSource)
    }

    @Provides
    @Singleton
    internal fun providesUserLocalDataSource(storeService: IDataStoreService): UserLocalDataSource {
        return UserLocalDataSourceImpl(storeService)
    }

    @Provides
    @Singleton
    internal fun providesUserRemoteDataSource(retrofit: Retrofit): UserRemoteDataSource {
        // Takes the Retrofit instance from the graph, and being singleton, the same remote source
        // is returned on each injection.
        return UserRemoteDataSourceImpl(retrofit)
    }
}
