/*
 * The root Dagger graph merges the listed modules. Its no-argument provision methods expose
 * services, repositories and usecases to code that cannot use constructor injection. Each return
 * type must be bound in a module or built through an @Inject constructor, or Dagger fails at
 * compile time. Bindings scoped @Singleton are created once and cached for the life of one
 * AppComponent instance.
 */
package com.eldelin.expressions.injection

import com.google.gson.Gson
import com.eldelin.expressions.AppConfigs
import com.eldelin.expressions.ApplicationManager
import com.eldelin.expressions.data.core.local.IDataStoreService
import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSource
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.expressions.ExpressionRepository
import com.eldelin.expressions.domain.expressions.ExpressionUsecase
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase
import com.eldelin.expressions.domain.mylistings.MyListingRepository
import com.eldelin.expressions.domain.services.DataFormatService
import com.eldelin.expressions.domain.socials.SocialMetadataRepository
import com.eldelin.expressions.domain.socials.SocialRepository
import com.eldelin.expressions.domain.users.UserRepository
import com.eldelin.expressions.domain.users.UserSettingUsecase
import com.eldelin.expressions.injection.services.MediaPlayerModule
import com.eldelin.expressions.injection.users.UserModule
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer
import com.eldelin.expressions.services.imageloader.ImageLoader
import com.eldelin.expressions.services.oauth.OauthService
import com.eldelin.expressions.services.pronunciation.PronunciationService
import com.eldelin.expressions.services.tts.TtsService

import dagger.Component

import javax.inject.Singleton

import retrofit2.Retrofit

@Singleton
@Component(modules = [
    AppModule::class,
    NetworkModule::class,
    LocalizationModule::class,
    ExpressionDataModule::class,
    MasterDataModule::class,
    UserModule::class,
    AuthorizationModule::class,
    MediaPlayerModule::class,
    SocialDataModule::class,
    AppFavoriteModule::class
])
interface AppComponent {

    fun imageLoader(): ImageLoader

    fun dataFormatterService(): DataFormatService

    fun settingUsecase(): UserSettingUsecase

    fun appConfigs(): AppConfigs

    fun exceptionUiModelTransformer(): ExceptionUiModelTransformer

    fun drawerService(): IDrawerService

    fun domainService(): ApplicationService

    /**
     * This resolves to the PreferenceStoreService from AppModule, which stores values through the
     * ISerializer<String> bound in LocalizationModule.
     */
    fun dataStoreService(): IDataStoreService

    fun gson(): Gson

    fun localizationUsecase(): LocalizationUsecase

    fun applicationManager(): ApplicationManager

    /**
     * The Retrofit returned here is the NetworkModule singleton, so any API interface built from
     * it shares the same OkHttpClient, cache and header interceptor.
     */
    fun retrofit(): Retrofit

    /**
     * ExpressionDataModule binds this to ExpressionLocalDataSourceImpl. AppModule's
     * ExpressionRepositoryImpl wraps this same singleton.
     */
    fun dataService(): ExpressionLocalDataSource

    fun expressionUsecase(): ExpressionUsecase

    fun expressionRepository(): ExpressionRepository

    fun pronunciationService(): PronunciationService

    fun masterDataUsecase(): MasterDataUsecase

    fun favoriteRepository(): FavoriteRepository

    fun myListingRepository(): MyListingRepository

    fun googleAccountService(): OauthService

    fun authorizationRepository(): AuthorizationRepository

    fun getAuthorizedUserUsecase(): AuthorizedUserUsecase

    fun userRepository(): UserRepository

    /**
     * This is the single TtsServiceImpl that AppModule creates with no dependencies.
     */
    fun speechService(): TtsService

    fun socialRepository(): SocialRepository

    fun socialMetadataRepository(): SocialMetadataRepository
}
