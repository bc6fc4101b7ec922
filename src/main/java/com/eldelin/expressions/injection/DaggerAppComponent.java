/*
 * Wires the application's object graph and hands out its services. The Builder gathers the module
 * instances, and only the app module is required. The constructor then runs initialize, which
 * links one provider per binding, with each provider fed the providers of its dependencies. No
 * object is built at that point. The AppComponent accessors pull from those providers on demand,
 * so the first call that needs a service builds it together with any of its dependencies that do
 * not exist yet. Bindings wrapped in DoubleCheck keep that one instance for the life of this
 * component, and a few accessors build a fresh use-case object on each call instead.
 */
package com.eldelin.expressions.injection;

import android.app.Application;

import com.google.gson.Gson;
import com.eldelin.expressions.AppConfigs;
import com.eldelin.expressions.ApplicationManager;
import com.eldelin.expressions.data.authorization.GoogleApiProvider;
import com.eldelin.expressions.data.core.local.IDataStoreService;
import com.eldelin.expressions.data.core.local.ISerializer;
import com.eldelin.expressions.data.core.transformers.ApiErrorTransformer;
import com.eldelin.expressions.data.core.transformers.ApiErrorTransformerImpl_Factory;
import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSource;
import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSourceImpl;
import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSourceImpl_Factory;
import com.eldelin.expressions.data.favorites.FavoriteRepositoryImpl;
import com.eldelin.expressions.data.favorites.FavoriteRepositoryImpl_Factory;
import com.eldelin.expressions.data.favorites.firebase.FavoriteFirebaseDataSource;
import com.eldelin.expressions.data.favorites.firebase.FavoriteFirebaseDataSourceImpl_Factory;
import com.eldelin.expressions.data.favorites.local.FavoriteLocalDataSource;
import com.eldelin.expressions.data.favorites.local.FavoriteLocalDataSourceImpl;
import com.eldelin.expressions.data.favorites.local.FavoriteLocalDataSourceImpl_Factory;
import com.eldelin.expressions.data.favorites.remote.FavoriteRemoteDataSource;
import com.eldelin.expressions.data.favorites.remote.FavoriteRemoteDataSourceImpl;
import com.eldelin.expressions.data.favorites.remote.FavoriteRemoteDataSourceImpl_Factory;
import com.eldelin.expressions.data.localization.LocalizationRepositoryImpl;
import com.eldelin.expressions.data.localization.LocalizationRepositoryImpl_Factory;
import com.eldelin.expressions.data.localization.local.LocalizationLocalDataSource;
import com.eldelin.expressions.data.localization.local.LocalizationLocalDataSourceImpl;
import com.eldelin.expressions.data.localization.local.LocalizationLocalDataSourceImpl_Factory;
import com.eldelin.expressions.data.masterdata.MasterDataRepositoryImpl;
import com.eldelin.expressions.data.masterdata.MasterDataRepositoryImpl_Factory;
import com.eldelin.expressions.data.mylistings.local.MyListingLocalDataSource;
import com.eldelin.expressions.data.socials.SocialMetadataRepositoryFirebaseImpl_Factory;
import com.eldelin.expressions.data.socials.SocialRepositoryImpl;
import com.eldelin.expressions.data.socials.SocialRepositoryImpl_Factory;
import com.eldelin.expressions.data.socials.local.SocialLocalDataSource;
import com.eldelin.expressions.data.socials.local.SocialLocalDataSourceImpl;
import com.eldelin.expressions.data.socials.local.SocialLocalDataSourceImpl_Factory;
import com.eldelin.expressions.data.socials.remote.SocialRemoteDataSource;
import com.eldelin.expressions.data.socials.remote.SocialRemoteDataSourceImpl;
import com.eldelin.expressions.data.socials.remote.SocialRemoteDataSourceImpl_Factory;
import com.eldelin.expressions.data.users.local.UserLocalDataSource;
import com.eldelin.expressions.domain.ApplicationService;
import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase_Factory;
import com.eldelin.expressions.domain.authorization.SignOutUsecase;
import com.eldelin.expressions.domain.authorization.SignOutUsecase_Factory;
import com.eldelin.expressions.domain.expressions.ExpressionRepository;
import com.eldelin.expressions.domain.expressions.ExpressionUsecase;
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository;
import com.eldelin.expressions.domain.localization.LocalizationRepository;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase_Factory;
import com.eldelin.expressions.domain.masterdata.MasterDataRepository;
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase;
import com.eldelin.expressions.domain.mylistings.MyListingRepository;
import com.eldelin.expressions.domain.services.DataFormatService;
import com.eldelin.expressions.domain.socials.SocialMetadataRepository;
import com.eldelin.expressions.domain.socials.SocialRepository;
import com.eldelin.expressions.domain.users.UserRepository;
import com.eldelin.expressions.domain.users.UserSettingUsecase;
import com.eldelin.expressions.injection.services.MediaPlayerModule;
import com.eldelin.expressions.injection.services.MediaPlayerModule_ProvidesDataProviderServiceFactory;
import com.eldelin.expressions.injection.services.MediaPlayerModule_ProvidesServiceFactory;
import com.eldelin.expressions.injection.users.UserModule;
import com.eldelin.expressions.injection.users.UserModule_ProvideSettingUsecase$app_releaseFactory;
import com.eldelin.expressions.injection.users.UserModule_ProvidesGoogleAccountService$app_releaseFactory;
import com.eldelin.expressions.injection.users.UserModule_ProvidesUserLocalDataSource$app_releaseFactory;
import com.eldelin.expressions.injection.users.UserModule_ProvidesUserRepository$app_releaseFactory;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer;
import com.eldelin.expressions.services.SerializerJsonStringImpl;
import com.eldelin.expressions.services.SerializerJsonStringImpl_Factory;
import com.eldelin.expressions.services.imageloader.ImageLoader;
import com.eldelin.expressions.services.mediaplayer.MediaPlayerDataProviderService;
import com.eldelin.expressions.services.mediaplayer.MediaPlayerService;
import com.eldelin.expressions.services.oauth.OauthService;
import com.eldelin.expressions.services.pronunciation.PronunciationService;
import com.eldelin.expressions.services.tts.TtsService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each field below is assigned once in initialize and read by the accessors or by later providers.
 * Fields filled through DoubleCheck.provider memoize their first result, so every later get
 * returns that same object. Fields filled straight from a factory's create build a new object on
 * each get.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppConfigs> providesAppConfiguration$app_releaseProvider;

  private Provider<Application> providesApplication$app_releaseProvider;

  private Provider<Cache> providesOkHttpCache$app_releaseProvider;

  private Provider<Gson> provideGson$app_releaseProvider;

  /**
   * Not memoized, so each get would build a new SerializerJsonStringImpl. It is read only by
   * providesSerializerProvider, which wraps it in DoubleCheck, so in practice the serializer is
   * built once.
   */
  private Provider<SerializerJsonStringImpl> serializerJsonStringImplProvider;

  private Provider<ISerializer<String>> providesSerializerProvider;

  private Provider<IDataStoreService> providesStoreService$app_releaseProvider;

  private Provider<IDrawerService> providesDrawerMenuService$app_releaseProvider;

  /**
   * A raw factory that only feeds the memoized providesFavoriteLocalDataSourceProvider. The same
   * pattern holds for the other ...ImplProvider fields, each paired with the interface-typed field
   * assigned right after it.
   */
  private Provider<FavoriteLocalDataSourceImpl> favoriteLocalDataSourceImplProvider;

  private Provider<FavoriteLocalDataSource> providesFavoriteLocalDataSourceProvider;

  private Provider<ApplicationService> providesApplicationService$app_releaseProvider;

  private Provider<GoogleApiProvider> providesGoogleServiceProvider;

  private Provider<AuthorizationRepository> providesAuthorizationRepositoryProvider;

  private Provider<OkHttpClient> getHttpClient$app_releaseProvider;

  private Provider<FavoriteRemoteDataSourceImpl> favoriteRemoteDataSourceImplProvider;

  private Provider<Retrofit> provideRetrofit$app_releaseProvider;

  private Provider<FavoriteRemoteDataSource> providesFavoriteRemoteDataSourceProvider;

  private Provider<FavoriteFirebaseDataSource> providesFavoriteFirebaseDataSourceProvider;

  private Provider<FavoriteRepositoryImpl> favoriteRepositoryImplProvider;

  private Provider<FavoriteRepository> providesFavoriteRepositoryProvider;

  private Provider<MyListingLocalDataSource> providesStore$app_releaseProvider;

  private Provider<MyListingRepository> providesMyListingRepository$app_releaseProvider;

  private Provider<ApplicationManager> providesApplicationManager$app_releaseProvider;

  private Provider<ExpressionLocalDataSourceImpl> expressionLocalDataSourceImplProvider;

  private Provider<ExpressionLocalDataSource> provideServiceProvider;

  private Provider<ExpressionRepository> providesExpressionRepository$app_releaseProvider;

  private Provider<ExpressionUsecase> providesExpressionUsecase$app_releaseProvider;

  private Provider<UserLocalDataSource> providesUserLocalDataSource$app_releaseProvider;

  private Provider<UserRepository> providesUserRepository$app_releaseProvider;

  private Provider<UserSettingUsecase> provideSettingUsecase$app_releaseProvider;

  private Provider<PronunciationService> providesPronunciationService$app_releaseProvider;

  private Provider<ApiErrorTransformer> providesApiTransformerProvider;

  private Provider<MasterDataRepositoryImpl> masterDataRepositoryImplProvider;

  private Provider<MasterDataRepository> provideRepositoryProvider;

  private Provider<SocialLocalDataSourceImpl> socialLocalDataSourceImplProvider;

  private Provider<SocialLocalDataSource> providesLocalDataSourceProvider;

  private Provider<SocialRemoteDataSourceImpl> socialRemoteDataSourceImplProvider;

  private Provider<SocialRemoteDataSource> providesRemoteDataSourceProvider;

  private Provider<SocialRepositoryImpl> socialRepositoryImplProvider;

  private Provider<SocialRepository> providesRepositoryProvider;

  private Provider<SocialMetadataRepository> providesMetadataRepositoryProvider;

  private Provider<MediaPlayerDataProviderService> providesDataProviderServiceProvider;

  private Provider<MediaPlayerService> providesServiceProvider;

  private Provider<ImageLoader> providesImageLoader$app_releaseProvider;

  private Provider<LocalizationLocalDataSourceImpl> localizationLocalDataSourceImplProvider;

  /**
   * The trailing 2 keeps the localization data source apart from the social
   * providesLocalDataSourceProvider. Mixing the two up compiles only if the types match, so check
   * the declared interface when editing.
   */
  private Provider<LocalizationLocalDataSource> providesLocalDataSourceProvider2;

  private Provider<LocalizationRepositoryImpl> localizationRepositoryImplProvider;

  /**
   * The localization repository, kept apart from the social providesRepositoryProvider by the same
   * numeric suffix.
   */
  private Provider<LocalizationRepository> providesRepositoryProvider2;

  /**
   * Not memoized, so each get builds a new LocalizationUsecase over the shared localization
   * repository. Its consumers, the OAuth service and the exception transformer, are memoized, so
   * each of them ends up holding one instance taken at its own first creation.
   */
  private Provider<LocalizationUsecase> localizationUsecaseProvider;

  /**
   * Also unmemoized, like authorizedUserUsecaseProvider below. Both are read only when the
   * memoized OAuth service is first built.
   */
  private Provider<SignOutUsecase> signOutUsecaseProvider;

  private Provider<AuthorizedUserUsecase> authorizedUserUsecaseProvider;

  private Provider<OauthService> providesGoogleAccountService$app_releaseProvider;

  private Provider<DataFormatService> providesDataFormatterService$app_releaseProvider;

  private Provider<ExceptionUiModelTransformer> providesExceptionUiModelTransformer$app_releaseProvider;

  private Provider<TtsService> providesSpeechServiceProvider;

  /**
   * Private, so the only way in is Builder.build, which guarantees every module argument is
   * non-null. The parameter order puts authorization before user and has to match the call in
   * build.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      NetworkModule networkModuleParam,
      AuthorizationModule authorizationModuleParam,
      UserModule userModuleParam,
      MediaPlayerModule mediaPlayerModuleParam) {

    initialize(appModuleParam, networkModuleParam, authorizationModuleParam, userModuleParam, mediaPlayerModuleParam);

  }

  /**
   * Starts a new Builder. Each build it performs yields a separate component with its own set of
   * singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments is a real dependency order. Each create call captures the
   * provider fields already assigned, so moving a line above a dependency it reads would capture
   * null and fail on the first get. Nothing is instantiated here. For example, the first Retrofit
   * get pulls Gson, AppConfigs and OkHttpClient, and OkHttpClient in turn pulls
   * ApplicationService, the Cache (which needs Application) and AuthorizationRepository (which
   * needs GoogleApiProvider, Application and AppConfigs). The unchecked warning is for the raw
   * Provider casts below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
      final AuthorizationModule authorizationModuleParam, final UserModule userModuleParam,
      final MediaPlayerModule mediaPlayerModuleParam) {
    this.providesAppConfiguration$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesAppConfiguration$app_releaseFactory.create(appModuleParam));
    this.providesApplication$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesApplication$app_releaseFactory.create(appModuleParam));
    // The HTTP cache is built from the Application, so it needs providesApplication assigned on
    // the line above.
    this.providesOkHttpCache$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpCache$app_releaseFactory.create(networkModuleParam, providesApplication$app_releaseProvider));
    this.provideGson$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideGson$app_releaseFactory.create(networkModuleParam));
    this.serializerJsonStringImplProvider = SerializerJsonStringImpl_Factory.create(provideGson$app_releaseProvider);
    // The raw cast binds the concrete SerializerJsonStringImpl provider to the ISerializer<String>
    // field. It relies on that class implementing the interface, because the cast is not checked
    // at runtime.
    this.providesSerializerProvider = DoubleCheck.provider((Provider) serializerJsonStringImplProvider);
    // One store service serves the drawer menu, favorites local data, my-listings store, user
    // local data and social local data. All of them share its single instance.
    this.providesStoreService$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesStoreService$app_releaseFactory.create(appModuleParam, providesApplication$app_releaseProvider, providesSerializerProvider));
    this.providesDrawerMenuService$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesDrawerMenuService$app_releaseFactory.create(appModuleParam, providesStoreService$app_releaseProvider));
    this.favoriteLocalDataSourceImplProvider = FavoriteLocalDataSourceImpl_Factory.create(providesStoreService$app_releaseProvider);
    this.providesFavoriteLocalDataSourceProvider = DoubleCheck.provider((Provider) favoriteLocalDataSourceImplProvider);
    this.providesApplicationService$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesApplicationService$app_releaseFactory.create(appModuleParam));
    this.providesGoogleServiceProvider = DoubleCheck.provider(AuthorizationModule_ProvidesGoogleServiceFactory.create(authorizationModuleParam, providesApplication$app_releaseProvider, providesAppConfiguration$app_releaseProvider));
    this.providesAuthorizationRepositoryProvider = DoubleCheck.provider(AuthorizationModule_ProvidesAuthorizationRepositoryFactory.create(authorizationModuleParam, providesGoogleServiceProvider));
    // The HTTP client depends on the authorization repository as well as the cache. So the first
    // network call, or anything else needing Retrofit, also builds the Google API provider.
    this.getHttpClient$app_releaseProvider = DoubleCheck.provider(NetworkModule_GetHttpClient$app_releaseFactory.create(networkModuleParam, providesApplicationService$app_releaseProvider, providesAuthorizationRepositoryProvider, providesOkHttpCache$app_releaseProvider));
    // This single Retrofit is shared by the favorite remote source, the social remote source and
    // the media player data provider.
    this.provideRetrofit$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_releaseFactory.create(networkModuleParam, provideGson$app_releaseProvider, getHttpClient$app_releaseProvider, providesAppConfiguration$app_releaseProvider));
    this.favoriteRemoteDataSourceImplProvider = FavoriteRemoteDataSourceImpl_Factory.create(provideRetrofit$app_releaseProvider);
    this.providesFavoriteRemoteDataSourceProvider = DoubleCheck.provider((Provider) favoriteRemoteDataSourceImplProvider);
    // The Firebase favorites source takes no dependencies. Its factory create has no arguments,
    // and the result is memoized like the others.
    this.providesFavoriteFirebaseDataSourceProvider = DoubleCheck.provider((Provider) FavoriteFirebaseDataSourceImpl_Factory.create());
    // The favorite repository combines the local, remote and Firebase sources. Building it
    // therefore touches the store service, Retrofit and the HTTP stack.
    this.favoriteRepositoryImplProvider = FavoriteRepositoryImpl_Factory.create(providesFavoriteLocalDataSourceProvider, providesFavoriteRemoteDataSourceProvider, providesFavoriteFirebaseDataSourceProvider);
    this.providesFavoriteRepositoryProvider = DoubleCheck.provider((Provider) favoriteRepositoryImplProvider);
    this.providesStore$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesStore$app_releaseFactory.create(appModuleParam, providesStoreService$app_releaseProvider));
    this.providesMyListingRepository$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesMyListingRepository$app_releaseFactory.create(appModuleParam, providesStore$app_releaseProvider));
    // The application manager depends on the drawer service, favorites, my listings and
    // authorization. So the first applicationManager call builds most of the storage and network
    // graph.
    this.providesApplicationManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesApplicationManager$app_releaseFactory.create(appModuleParam, providesDrawerMenuService$app_releaseProvider, providesFavoriteRepositoryProvider, providesMyListingRepository$app_releaseProvider, providesAuthorizationRepositoryProvider));
    // The expression local source reads through ApplicationService and Gson rather than the store
    // service, unlike the favorite and social local sources.
    this.expressionLocalDataSourceImplProvider = ExpressionLocalDataSourceImpl_Factory.create(providesApplicationService$app_releaseProvider, provideGson$app_releaseProvider);
    this.provideServiceProvider = DoubleCheck.provider((Provider) expressionLocalDataSourceImplProvider);
    this.providesExpressionRepository$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesExpressionRepository$app_releaseFactory.create(appModuleParam, provideServiceProvider));
    this.providesExpressionUsecase$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesExpressionUsecase$app_releaseFactory.create(appModuleParam, providesExpressionRepository$app_releaseProvider));
    // The user chain runs from the store service to the local source, then the repository, then
    // the setting use case. Each step is memoized.
    this.providesUserLocalDataSource$app_releaseProvider = DoubleCheck.provider(UserModule_ProvidesUserLocalDataSource$app_releaseFactory.create(userModuleParam, providesStoreService$app_releaseProvider));
    this.providesUserRepository$app_releaseProvider = DoubleCheck.provider(UserModule_ProvidesUserRepository$app_releaseFactory.create(userModuleParam, providesUserLocalDataSource$app_releaseProvider));
    this.provideSettingUsecase$app_releaseProvider = DoubleCheck.provider(UserModule_ProvideSettingUsecase$app_releaseFactory.create(userModuleParam, providesUserRepository$app_releaseProvider));
    // The media player data provider needs Retrofit, so building the media player service also
    // builds the network stack.
    this.providesDataProviderServiceProvider = DoubleCheck.provider(MediaPlayerModule_ProvidesDataProviderServiceFactory.create(mediaPlayerModuleParam, providesApplicationService$app_releaseProvider, provideRetrofit$app_releaseProvider));
    this.providesServiceProvider = DoubleCheck.provider(MediaPlayerModule_ProvidesServiceFactory.create(mediaPlayerModuleParam, providesApplication$app_releaseProvider, providesDataProviderServiceProvider));
    // Pronunciation depends on the settings use case and the media player service. Its first get
    // builds both chains, including Retrofit.
    this.providesPronunciationService$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesPronunciationService$app_releaseFactory.create(appModuleParam, provideSettingUsecase$app_releaseProvider, providesServiceProvider));
    // The master data repository also reads through ApplicationService and Gson. Only its
    // repository is memoized; the use case around it is built per call in masterDataUsecase.
    this.masterDataRepositoryImplProvider = MasterDataRepositoryImpl_Factory.create(providesApplicationService$app_releaseProvider, provideGson$app_releaseProvider);
    this.provideRepositoryProvider = DoubleCheck.provider((Provider) masterDataRepositoryImplProvider);
    this.socialLocalDataSourceImplProvider = SocialLocalDataSourceImpl_Factory.create(providesStoreService$app_releaseProvider);
    this.providesLocalDataSourceProvider = DoubleCheck.provider((Provider) socialLocalDataSourceImplProvider);
    // A single ApiErrorTransformer, memoized, which is currently consumed by the social remote
    // source.
    this.providesApiTransformerProvider = DoubleCheck.provider((Provider) ApiErrorTransformerImpl_Factory.create());
    this.socialRemoteDataSourceImplProvider = SocialRemoteDataSourceImpl_Factory.create(provideRetrofit$app_releaseProvider, providesApiTransformerProvider);
    this.providesRemoteDataSourceProvider = DoubleCheck.provider((Provider) socialRemoteDataSourceImplProvider);
    this.socialRepositoryImplProvider = SocialRepositoryImpl_Factory.create(providesLocalDataSourceProvider, providesRemoteDataSourceProvider);
    this.providesRepositoryProvider = DoubleCheck.provider((Provider) socialRepositoryImplProvider);
    // The social metadata repository takes no dependencies and is memoized.
    this.providesMetadataRepositoryProvider = DoubleCheck.provider((Provider) SocialMetadataRepositoryFirebaseImpl_Factory.create());
    this.providesImageLoader$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesImageLoader$app_releaseFactory.create(appModuleParam));
    // The localization local source needs the Application and Gson, not ApplicationService.
    this.localizationLocalDataSourceImplProvider = LocalizationLocalDataSourceImpl_Factory.create(providesApplication$app_releaseProvider, provideGson$app_releaseProvider);
    this.providesLocalDataSourceProvider2 = DoubleCheck.provider((Provider) localizationLocalDataSourceImplProvider);
    this.localizationRepositoryImplProvider = LocalizationRepositoryImpl_Factory.create(providesLocalDataSourceProvider2);
    this.providesRepositoryProvider2 = DoubleCheck.provider((Provider) localizationRepositoryImplProvider);
    this.localizationUsecaseProvider = LocalizationUsecase_Factory.create(providesRepositoryProvider2);
    this.signOutUsecaseProvider = SignOutUsecase_Factory.create(providesAuthorizationRepositoryProvider);
    this.authorizedUserUsecaseProvider = AuthorizedUserUsecase_Factory.create(providesAuthorizationRepositoryProvider);
    // The OAuth service receives the unmemoized use-case providers themselves. Whether it calls
    // get once or repeatedly decides how many use-case instances it sees.
    this.providesGoogleAccountService$app_releaseProvider = DoubleCheck.provider(UserModule_ProvidesGoogleAccountService$app_releaseFactory.create(userModuleParam, localizationUsecaseProvider, providesGoogleServiceProvider, signOutUsecaseProvider, authorizedUserUsecaseProvider));
    this.providesDataFormatterService$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesDataFormatterService$app_releaseFactory.create(appModuleParam));
    // The exception transformer holds a LocalizationUsecase provider, so it does not share the
    // instances that localizationUsecase() returns.
    this.providesExceptionUiModelTransformer$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidesExceptionUiModelTransformer$app_releaseFactory.create(appModuleParam, localizationUsecaseProvider));
    this.providesSpeechServiceProvider = DoubleCheck.provider(AppModule_ProvidesSpeechServiceFactory.create(appModuleParam));
  }

  @Override
  public AppConfigs appConfigs() {
    // Same AppConfigs object on every call, as for the other accessors backed by memoized
    // providers.
    return providesAppConfiguration$app_releaseProvider.get();
  }

  @Override
  public ApplicationManager applicationManager() {
    // The first call triggers construction of the drawer, favorites, my-listings and authorization
    // graphs, including Retrofit and the HTTP client.
    return providesApplicationManager$app_releaseProvider.get();
  }

  @Override
  public ApplicationService domainService() {
    return providesApplicationService$app_releaseProvider.get();
  }

  @Override
  public AuthorizedUserUsecase getAuthorizedUserUsecase() {
    // Builds a new AuthorizedUserUsecase on each call, without going through
    // authorizedUserUsecaseProvider. The AuthorizationRepository inside is still the single shared
    // one.
    return new AuthorizedUserUsecase(providesAuthorizationRepositoryProvider.get());
  }

  @Override
  public ExpressionUsecase expressionUsecase() {
    return providesExpressionUsecase$app_releaseProvider.get();
  }

  @Override
  public ExpressionLocalDataSource dataService() {
    // Returns the same ExpressionLocalDataSource that the expression repository was built from, so
    // state seen here and through expressionRepository() is shared.
    return provideServiceProvider.get();
  }

  @Override
  public IDrawerService drawerService() {
    return providesDrawerMenuService$app_releaseProvider.get();
  }

  @Override
  public IDataStoreService dataStoreService() {
    // The shared store service that the drawer, favorites, user, social and my-listings sources
    // were built on.
    return providesStoreService$app_releaseProvider.get();
  }

  @Override
  public UserSettingUsecase settingUsecase() {
    return provideSettingUsecase$app_releaseProvider.get();
  }

  @Override
  public PronunciationService pronunciationService() {
    return providesPronunciationService$app_releaseProvider.get();
  }

  @Override
  public MasterDataUsecase masterDataUsecase() {
    // A new MasterDataUsecase on every call, wrapping the one memoized MasterDataRepository.
    return new MasterDataUsecase(provideRepositoryProvider.get());
  }

  @Override
  public SocialRepository socialRepository() {
    return providesRepositoryProvider.get();
  }

  @Override
  public SocialMetadataRepository socialMetadataRepository() {
    return providesMetadataRepositoryProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    // The same Retrofit instance used by the data sources, so it carries the HTTP client, cache
    // and authorization setup from NetworkModule.
    return provideRetrofit$app_releaseProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGson$app_releaseProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return providesImageLoader$app_releaseProvider.get();
  }

  @Override
  public OauthService googleAccountService() {
    // The first call builds the Google API provider and one instance each of the localization,
    // sign-out and authorized-user use cases for the OAuth service.
    return providesGoogleAccountService$app_releaseProvider.get();
  }

  @Override
  public DataFormatService dataFormatterService() {
    return providesDataFormatterService$app_releaseProvider.get();
  }

  @Override
  public ExpressionRepository expressionRepository() {
    return providesExpressionRepository$app_releaseProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    return providesUserRepository$app_releaseProvider.get();
  }

  @Override
  public FavoriteRepository favoriteRepository() {
    return providesFavoriteRepositoryProvider.get();
  }

  @Override
  public AuthorizationRepository authorizationRepository() {
    return providesAuthorizationRepositoryProvider.get();
  }

  @Override
  public MyListingRepository myListingRepository() {
    return providesMyListingRepository$app_releaseProvider.get();
  }

  @Override
  public LocalizationUsecase localizationUsecase() {
    // A fresh LocalizationUsecase on each call. It is separate from the ones handed to the OAuth
    // service and the exception transformer, but all of them wrap the same repository.
    return new LocalizationUsecase(providesRepositoryProvider2.get());
  }

  @Override
  public ExceptionUiModelTransformer exceptionUiModelTransformer() {
    return providesExceptionUiModelTransformer$app_releaseProvider.get();
  }

  @Override
  public TtsService speechService() {
    return providesSpeechServiceProvider.get();
  }

  /**
   * Collects module instances before construction. The setters reject null and may be called in
   * any order, and calling one again replaces the earlier module.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private UserModule userModule;

    private AuthorizationModule authorizationModule;

    private MediaPlayerModule mediaPlayerModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a module can
     * never be cleared back to null after being set.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder authorizationModule(AuthorizationModule authorizationModule) {
      this.authorizationModule = Preconditions.checkNotNull(authorizationModule);
      return this;
    }

    public Builder mediaPlayerModule(MediaPlayerModule mediaPlayerModule) {
      this.mediaPlayerModule = Preconditions.checkNotNull(mediaPlayerModule);
      return this;
    }

    /**
     * The app module is mandatory: checkBuilderRequirement throws IllegalStateException if it was
     * never set. The other four fall back to newly constructed default modules. Those defaults are
     * stored in this builder, so a second build reuses the same module objects but still gets its
     * own providers and singletons.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      if (userModule == null) {
        userModule = new UserModule();
      }
      if (authorizationModule == null) {
        authorizationModule = new AuthorizationModule();
      }
      if (mediaPlayerModule == null) {
        mediaPlayerModule = new MediaPlayerModule();
      }
      // The argument order here is app, network, authorization, user, media player. This follows
      // the constructor, not the order of the builder's fields.
      return new DaggerAppComponent(appModule, networkModule, authorizationModule, userModule, mediaPlayerModule);
    }
  }
}
