/*
 * Supplies app-wide singletons that need hand-written construction: the Application and AppConfigs
 * passed in from outside, implementations built with explicit arguments, and composites assembled
 * from several bindings. Some providers build helper objects inline, such as DrawerStore, the four
 * favorite and listing usecases, and the Firebase listing source. Those helpers exist only inside
 * the objects that hold them and are not graph bindings of their own. IDataStoreService is the
 * shared storage that both the drawer store and the my-listing local source write through.
 */
package com.eldelin.expressions.injection

import android.app.Application

import com.eldelin.expressions.AppConfigs
import com.eldelin.expressions.ApplicationManager
import com.eldelin.expressions.ApplicationManagerImpl
import com.eldelin.expressions.data.core.local.IDataStoreService
import com.eldelin.expressions.data.core.local.ISerializer
import com.eldelin.expressions.data.core.local.PreferenceStoreService
import com.eldelin.expressions.data.expressions.ExpressionRepositoryImpl
import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSource
import com.eldelin.expressions.data.mylistings.MyListingRepositoryImpl
import com.eldelin.expressions.data.mylistings.firebase.MyListingRemoteDataSourceFirebaseImpl
import com.eldelin.expressions.data.mylistings.local.MyListingLocalDataSource
import com.eldelin.expressions.data.mylistings.local.MyListingLocalDataSourceImpl
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.expressions.ExpressionRepository
import com.eldelin.expressions.domain.expressions.ExpressionUsecase
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository
import com.eldelin.expressions.domain.expressions.favorites.FavoriteUserUsecase
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase
import com.eldelin.expressions.domain.mylistings.MyListingRepository
import com.eldelin.expressions.domain.mylistings.MyListingUserUsecase
import com.eldelin.expressions.domain.services.DataFormatService
import com.eldelin.expressions.domain.services.DataFormatServiceImpl
import com.eldelin.expressions.domain.users.UserSettingUsecase
import com.eldelin.expressions.presentation.shared.drawer.DrawerService
import com.eldelin.expressions.presentation.shared.drawer.DrawerStore
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformerImpl
import com.eldelin.expressions.services.ApplicationServiceAndroidImpl
import com.eldelin.expressions.services.imageloader.ImageLoader
import com.eldelin.expressions.services.imageloader.ImageLoaderGlideImpl
import com.eldelin.expressions.services.mediaplayer.MediaPlayerService
import com.eldelin.expressions.services.pronunciation.PronunciationService
import com.eldelin.expressions.services.pronunciation.PronunciationServiceImpl
import com.eldelin.expressions.services.tts.TtsService
import com.eldelin.expressions.services.tts.TtsServiceImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Dagger cannot construct a module that takes constructor arguments, so an instance built with the
 * Application and AppConfigs must be handed to the component builder.
 */
@Module
class AppModule(
        private val mApplication: Application,
        private val mAppConfigs: AppConfigs
) {
    @Provides @Singleton internal fun providesAppConfiguration(): AppConfigs {
        return mAppConfigs
    }

    @Provides @Singleton
    internal fun providesStoreService(application: Application, serializer: ISerializer<String>): IDataStoreService {
        return PreferenceStoreService(application, serializer)
    }

    @Provides @Singleton internal fun providesApplicationService(): ApplicationService {
        // This uses the mApplication field directly rather than the Application binding, but both
        // refer to the same object passed into the module.
        return ApplicationServiceAndroidImpl(mApplication)
    }

    @Provides @Singleton internal fun providesApplication(): Application {
        return mApplication
    }

    @Provides @Singleton
    internal fun providesPronunciationService(
            settingUsecase: UserSettingUsecase,
            mediaPlayerService: MediaPlayerService
    ): PronunciationService {
        // PronunciationServiceImpl receives the settings usecase, which lets it read values such
        // as the stored TTS voice.
        return PronunciationServiceImpl(
                settingUsecase, mediaPlayerService
        )
    }

    @Provides @Singleton
    internal fun providesDrawerMenuService(storeService: IDataStoreService): IDrawerService {
        // DrawerStore is created inline over the shared store service, so it is reachable only
        // through this DrawerService and is not injectable elsewhere.
        return DrawerService(
                DrawerStore(storeService)
        )
    }

    @Provides @Singleton
    internal fun providesApplicationManager(
            drawerService: IDrawerService,
            favoriteRepository: FavoriteRepository,
            myListingRepository: MyListingRepository,
            authorizationRepository: AuthorizationRepository
    ): ApplicationManager {
        // All four usecases are constructed inline. The two favorite usecases share one
        // FavoriteRepository, the two listing usecases share one MyListingRepository, and all four
        // share the single AuthorizationRepository.
        return ApplicationManagerImpl(
                drawerService = drawerService,
                favoriteUserUsecase = FavoriteUserUsecase(
                        favoriteRepository, authorizationRepository
                ),
                getFavoriteUsecase = GetFavoriteUsecase(
                        favoriteRepository, authorizationRepository
                ),
                myListingUserUsecase = MyListingUserUsecase(
                        myListingRepository, authorizationRepository
                ),
                getMyListingUsecase = GetMyListingUsecase(
                        myListingRepository, authorizationRepository
                )
        )
    }

    @Provides @Singleton internal fun providesImageLoader(): ImageLoader {
        return ImageLoaderGlideImpl()
    }

    @Provides @Singleton internal fun providesDataFormatterService(): DataFormatService {
        return DataFormatServiceImpl()
    }

    @Provides @Singleton
    internal fun providesExpressionRepository(
            dataSource: ExpressionLocalDataSource
    ): ExpressionRepository {
        return ExpressionRepositoryImpl(dataSource)
    }

    @Provides @Singleton
    internal fun providesExpressionUsecase(repository: ExpressionRepository): ExpressionUsecase {
        return ExpressionUsecase(repository)
    }

    @Provides @Singleton
    internal fun providesMyListingRepository(store: MyListingLocalDataSource): MyListingRepository {
        // The Firebase remote source is constructed here rather than injected. The local store
        // comes from providesStore below.
        return MyListingRepositoryImpl(MyListingRemoteDataSourceFirebaseImpl(), store)
    }

    @Provides @Singleton
    internal fun providesStore(storeService: IDataStoreService): MyListingLocalDataSource {
        // This is backed by the same IDataStoreService singleton that the drawer store uses.
        return MyListingLocalDataSourceImpl(storeService)
    }

    @Provides @Singleton
    internal fun providesExceptionUiModelTransformer(
            localizationUsecase: LocalizationUsecase
    ): ExceptionUiModelTransformer {
        return ExceptionUiModelTransformerImpl(localizationUsecase)
    }

    @Provides @Singleton fun providesSpeechService(): TtsService {
        return TtsServiceImpl()
    }
}
