/*
 * Builds a dependency-injection component for the my-listings feature on top of a parent
 * AppComponent. Nearly every accessor forwards the call to the parent on each request and uses
 * Preconditions.checkNotNull, so a null from the parent becomes a NullPointerException carrying
 * the shown message. GetMyListingUsecase is the only binding this component makes itself. The
 * module factory builds it from two adapter providers that read the listing repository and the
 * authorization repository from the parent, and DoubleCheck caches the result once per component
 * instance. Builder must be given an AppComponent before build, and the module falls back to a new
 * MyListingModule when none is supplied.
 */
package com.eldelin.expressions.injection.mylistings;

import com.google.gson.Gson;
import com.eldelin.expressions.AppConfigs;
import com.eldelin.expressions.ApplicationManager;
import com.eldelin.expressions.data.core.local.IDataStoreService;
import com.eldelin.expressions.data.expressions.local.ExpressionLocalDataSource;
import com.eldelin.expressions.domain.ApplicationService;
import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.expressions.ExpressionRepository;
import com.eldelin.expressions.domain.expressions.ExpressionUsecase;
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase;
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase;
import com.eldelin.expressions.domain.mylistings.MyListingRepository;
import com.eldelin.expressions.domain.services.DataFormatService;
import com.eldelin.expressions.domain.socials.SocialMetadataRepository;
import com.eldelin.expressions.domain.socials.SocialRepository;
import com.eldelin.expressions.domain.users.UserRepository;
import com.eldelin.expressions.domain.users.UserSettingUsecase;
import com.eldelin.expressions.injection.AppComponent;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer;
import com.eldelin.expressions.services.imageloader.ImageLoader;
import com.eldelin.expressions.services.oauth.OauthService;
import com.eldelin.expressions.services.pronunciation.PronunciationService;
import com.eldelin.expressions.services.tts.TtsService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyListingComponent implements MyListingComponent {
  /**
   * Adapter that asks the parent for the repository on every get(); assigned once in initialize
   * and only read after that.
   */
  private Provider<MyListingRepository> myListingRepositoryProvider;

  private Provider<AuthorizationRepository> authorizationRepositoryProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() runs the module factory and every later get()
   * returns that same object for the life of this component.
   */
  private Provider<GetMyListingUsecase> providesGetMyListingUsecaseProvider;

  /**
   * Parent that supplies every binding except GetMyListingUsecase; it is kept so the accessors
   * below can call it on each request, and nothing from it is cached here.
   */
  private final AppComponent appComponent;

  /**
   * Private so that instances come only from Builder.build, which ensures both arguments are
   * non-null before this runs.
   */
  private DaggerMyListingComponent(
      MyListingModule myListingModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(myListingModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two repository providers must be assigned before the factory is created, because create
   * captures the provider references it is handed; moving the factory line first would capture
   * null fields and fail on the first get().
   */
  private void initialize(
      final MyListingModule myListingModuleParam, final AppComponent appComponentParam) {
    this.myListingRepositoryProvider =
        new MyListingRepositoryProvider(appComponentParam);
    this.authorizationRepositoryProvider =
        new AuthorizationRepositoryProvider(appComponentParam);
    this.providesGetMyListingUsecaseProvider =
        DoubleCheck.provider(
          MyListingModule_ProvidesGetMyListingUsecaseFactory.create(
            myListingModuleParam, myListingRepositoryProvider, authorizationRepositoryProvider));
  }

  @Override
  public AppConfigs appConfigs() {
    // The accessors below share this pattern: call the parent every time and throw
    // NullPointerException with this message instead of passing on a null.
    return Preconditions.checkNotNull(appComponent.appConfigs(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApplicationManager applicationManager() {
    return Preconditions.checkNotNull(appComponent.applicationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApplicationService domainService() {
    return Preconditions.checkNotNull(appComponent.domainService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthorizedUserUsecase getAuthorizedUserUsecase() {
    return Preconditions.checkNotNull(appComponent.getAuthorizedUserUsecase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ExpressionUsecase expressionUsecase() {
    return Preconditions.checkNotNull(appComponent.expressionUsecase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ExpressionLocalDataSource dataService() {
    return Preconditions.checkNotNull(appComponent.dataService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IDrawerService drawerService() {
    return Preconditions.checkNotNull(appComponent.drawerService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IDataStoreService dataStoreService() {
    return Preconditions.checkNotNull(appComponent.dataStoreService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserSettingUsecase settingUsecase() {
    return Preconditions.checkNotNull(appComponent.settingUsecase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PronunciationService pronunciationService() {
    return Preconditions.checkNotNull(appComponent.pronunciationService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MasterDataUsecase masterDataUsecase() {
    return Preconditions.checkNotNull(appComponent.masterDataUsecase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SocialRepository socialRepository() {
    return Preconditions.checkNotNull(appComponent.socialRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SocialMetadataRepository socialMetadataRepository() {
    return Preconditions.checkNotNull(appComponent.socialMetadataRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Retrofit retrofit() {
    return Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Gson gson() {
    return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ImageLoader imageLoader() {
    return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OauthService googleAccountService() {
    return Preconditions.checkNotNull(appComponent.googleAccountService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DataFormatService dataFormatterService() {
    return Preconditions.checkNotNull(appComponent.dataFormatterService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ExpressionRepository expressionRepository() {
    return Preconditions.checkNotNull(appComponent.expressionRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserRepository userRepository() {
    return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoriteRepository favoriteRepository() {
    return Preconditions.checkNotNull(appComponent.favoriteRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthorizationRepository authorizationRepository() {
    // Returns the parent's instance directly; AuthorizationRepositoryProvider makes the same call,
    // but only when the use case is first built.
    return Preconditions.checkNotNull(appComponent.authorizationRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MyListingRepository myListingRepository() {
    // Same parent call as MyListingRepositoryProvider.get, so callers and the cached use case
    // receive whatever the parent returns.
    return Preconditions.checkNotNull(appComponent.myListingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocalizationUsecase localizationUsecase() {
    return Preconditions.checkNotNull(appComponent.localizationUsecase(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ExceptionUiModelTransformer exceptionUiModelTransformer() {
    return Preconditions.checkNotNull(appComponent.exceptionUiModelTransformer(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TtsService speechService() {
    return Preconditions.checkNotNull(appComponent.speechService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public GetMyListingUsecase getMyListingUsecase() {
    // Unlike the other accessors, this result is cached: the first call builds the use case from
    // both repositories through the module, and later calls return that same instance.
    return providesGetMyListingUsecaseProvider.get();
  }

  /**
   * appComponent is required and myListingModule is optional; each setter returns this so the
   * calls can be chained.
   */
  public static final class Builder {
    private MyListingModule myListingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws at once instead of being caught later in build.
     */
    public Builder myListingModule(MyListingModule myListingModule) {
      this.myListingModule = Preconditions.checkNotNull(myListingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MyListingComponent build() {
      // A module only needs to be passed when the default new MyListingModule() should be
      // replaced.
      if (myListingModule == null) {
        this.myListingModule = new MyListingModule();
      }
      // Throws IllegalStateException when appComponent(...) was never called, so no component is
      // ever built without a parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyListingComponent(myListingModule, appComponent);
    }
  }

  /**
   * Holds no value of its own and queries the parent on each get(); behind DoubleCheck it is only
   * reached when the use case is first built.
   */
  private static class MyListingRepositoryProvider implements Provider<MyListingRepository> {
    private final AppComponent appComponent;

    MyListingRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyListingRepository get() {
      return Preconditions.checkNotNull(appComponent.myListingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works like MyListingRepositoryProvider and is called once per use-case construction, after the
   * listing repository has been fetched.
   */
  private static class AuthorizationRepositoryProvider implements Provider<AuthorizationRepository> {
    private final AppComponent appComponent;

    AuthorizationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthorizationRepository get() {
      return Preconditions.checkNotNull(appComponent.authorizationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
