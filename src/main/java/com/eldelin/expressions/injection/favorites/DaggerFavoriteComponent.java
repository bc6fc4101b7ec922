/*
 * Builds the favorites screen's object graph from an AppComponent and a FavoriteModule, then fills
 * a FavoriteActivity's fields from it. The constructor calls initialize once, which wires every
 * provider. Bindings the parent component exposes are wrapped in small adapter classes, and the
 * use cases and transformers are made by their own factories from those adapters. The two view
 * models are wrapped in DoubleCheck, so each is built once per component and shared after that.
 * inject then pulls those view models, plus two services read straight from the AppComponent, into
 * the activity. Builder is the only way to create the component, since the constructor is private.
 */
package com.eldelin.expressions.injection.favorites;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.expressions.ExpressionUsecase;
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository;
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase_Factory;
import com.eldelin.expressions.domain.expressions.favorites.RemoveFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.RemoveFavoriteUsecase_Factory;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.services.DataFormatService;
import com.eldelin.expressions.domain.socials.SocialMetadataRepository;
import com.eldelin.expressions.domain.socials.SocialRepository;
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase;
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase_Factory;
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase;
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase_Factory;
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase;
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase_Factory;
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase;
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase_Factory;
import com.eldelin.expressions.injection.AppComponent;
import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity_MembersInjector;
import com.eldelin.expressions.presentation.favorites.FavoriteActivity;
import com.eldelin.expressions.presentation.favorites.transformers.FavoriteTransformer;
import com.eldelin.expressions.presentation.favorites.viewmodels.FavoriteViewModel;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer;
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFavoriteComponent implements FavoriteComponent {
  /**
   * The provider fields are set once in initialize and never reassigned. They cannot be final
   * because they are assigned in a method rather than in the constructor body.
   */
  private Provider<ObserveSocialUsecase> observeSocialUsecaseProvider;

  private Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  private Provider<LocalizationUsecase> localizationUsecaseProvider;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<AuthorizationRepository> authorizationRepositoryProvider;

  private Provider<GetFavoriteUsecase> getFavoriteUsecaseProvider;

  private Provider<RemoveFavoriteUsecase> removeFavoriteUsecaseProvider;

  private Provider<AddLikeUsecase> addLikeUsecaseProvider;

  private Provider<SocialRepository> socialRepositoryProvider;

  private Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider;

  private Provider<AuthorizedUserUsecase> getAuthorizedUserUsecaseProvider;

  private Provider<ExpressionUsecase> expressionUsecaseProvider;

  private Provider<GetStatisticUsecase> getStatisticUsecaseProvider;

  private Provider<DataFormatService> dataFormatterServiceProvider;

  private Provider<TopicCardUiModelTransformer> providesTopicUiModelTransformerProvider;

  private Provider<FavoriteTransformer> providesFavoriteEmptyUiModelTransformerProvider;

  private Provider<ExceptionUiModelTransformer> exceptionUiModelTransformerProvider;

  private Provider<FavoriteViewModel> providesViewModelProvider;

  private Provider<IDrawerService> drawerServiceProvider;

  private Provider<IDrawerViewModel> providesDrawerViewModelProvider;

  /**
   * Kept after initialize because injectFavoriteActivity reads googleAccountService and
   * imageLoader straight from it, with no provider field in between.
   */
  private final AppComponent appComponent;

  private DaggerFavoriteComponent(FavoriteModule favoriteModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // All wiring happens here, before the component is returned from Builder.build. So every
    // provider field is non-null by the time inject can be called.
    initialize(favoriteModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FavoriteModule favoriteModuleParam,
      final AppComponent appComponentParam) {
    // The order of assignments matters. Each factory's create captures the provider reference it
    // is given, so a dependency must be assigned before anything that uses it. If the
    // socialMetadataRepositoryProvider line came after the next one, ObserveSocialUsecase_Factory
    // would capture null.
    this.socialMetadataRepositoryProvider = new com_eldelin_expressions_injection_AppComponent_socialMetadataRepository(appComponentParam);
    this.observeSocialUsecaseProvider = ObserveSocialUsecase_Factory.create(socialMetadataRepositoryProvider);
    this.localizationUsecaseProvider = new com_eldelin_expressions_injection_AppComponent_localizationUsecase(appComponentParam);
    this.favoriteRepositoryProvider = new com_eldelin_expressions_injection_AppComponent_favoriteRepository(appComponentParam);
    this.authorizationRepositoryProvider = new com_eldelin_expressions_injection_AppComponent_authorizationRepository(appComponentParam);
    // The get-favorite and remove-favorite use cases share the same repository adapters. Those
    // adapters re-query the AppComponent on each get, so whether the two use cases see the same
    // repository instance is decided by the AppComponent.
    this.getFavoriteUsecaseProvider = GetFavoriteUsecase_Factory.create(favoriteRepositoryProvider, authorizationRepositoryProvider);
    this.removeFavoriteUsecaseProvider = RemoveFavoriteUsecase_Factory.create(favoriteRepositoryProvider, authorizationRepositoryProvider);
    this.socialRepositoryProvider = new com_eldelin_expressions_injection_AppComponent_socialRepository(appComponentParam);
    // The add-like and delete-like use cases take the same pair of providers: the social
    // repository and the social metadata repository. The metadata provider is the same one that
    // also feeds ObserveSocialUsecase.
    this.addLikeUsecaseProvider = AddLikeUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.deleteLikeUsecaseProvider = DeleteLikeUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.getAuthorizedUserUsecaseProvider = new com_eldelin_expressions_injection_AppComponent_getAuthorizedUserUsecase(appComponentParam);
    this.expressionUsecaseProvider = new com_eldelin_expressions_injection_AppComponent_expressionUsecase(appComponentParam);
    this.getStatisticUsecaseProvider = GetStatisticUsecase_Factory.create(socialRepositoryProvider);
    this.dataFormatterServiceProvider = new com_eldelin_expressions_injection_AppComponent_dataFormatterService(appComponentParam);
    // The topic transformer depends on getFavoriteUsecaseProvider, getStatisticUsecaseProvider and
    // dataFormatterServiceProvider, all assigned above. This is why this line must stay below
    // them.
    this.providesTopicUiModelTransformerProvider = FavoriteModule_ProvidesTopicUiModelTransformerFactory.create(favoriteModuleParam, getFavoriteUsecaseProvider, getStatisticUsecaseProvider, dataFormatterServiceProvider);
    this.providesFavoriteEmptyUiModelTransformerProvider = FavoriteModule_ProvidesFavoriteEmptyUiModelTransformerFactory.create(favoriteModuleParam, localizationUsecaseProvider);
    this.exceptionUiModelTransformerProvider = new com_eldelin_expressions_injection_AppComponent_exceptionUiModelTransformer(appComponentParam);
    // DoubleCheck.provider memoizes the factory. The first get runs the whole chain of use-case
    // factories and builds one FavoriteViewModel, and every later get on this component returns
    // that same object. For example, injecting two FavoriteActivity instances with one component
    // gives both the same view model. The unscoped use cases inside it are therefore built only
    // once per component as well.
    this.providesViewModelProvider = DoubleCheck.provider(FavoriteModule_ProvidesViewModelFactory.create(favoriteModuleParam, observeSocialUsecaseProvider, localizationUsecaseProvider, getFavoriteUsecaseProvider, removeFavoriteUsecaseProvider, addLikeUsecaseProvider, deleteLikeUsecaseProvider, getAuthorizedUserUsecaseProvider, expressionUsecaseProvider, providesTopicUiModelTransformerProvider, providesFavoriteEmptyUiModelTransformerProvider, exceptionUiModelTransformerProvider));
    this.drawerServiceProvider = new com_eldelin_expressions_injection_AppComponent_drawerService(appComponentParam);
    // Also memoized, so the drawer view model is built once per component. It shares the
    // localization and authorized-user adapters with the favorites view model, but each adapter
    // get re-queries the AppComponent.
    this.providesDrawerViewModelProvider = DoubleCheck.provider(FavoriteModule_ProvidesDrawerViewModelFactory.create(favoriteModuleParam, drawerServiceProvider, localizationUsecaseProvider, getAuthorizedUserUsecaseProvider));
  }

  @Override
  public void inject(FavoriteActivity activity) {
    injectFavoriteActivity(activity);
  }

  private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
    // Injection order: favorites view model, account service, drawer view model, then image
    // loader. Either app-level lookup that returns null throws a NullPointerException partway
    // through, leaving the fields set before it already in place.
    MvvmActivity_MembersInjector.injectMViewModel(instance, providesViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(instance, Preconditions.checkNotNull(appComponent.googleAccountService(), "Cannot return null from a non-@Nullable component method"));
    MvvmDrawerActivity_MembersInjector.injectMDrawerViewModel(instance, providesDrawerViewModelProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two inputs before the component exists. Each setter returns the builder, so the
   * calls can be chained in any order before build.
   */
  public static final class Builder {
    private FavoriteModule favoriteModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder favoriteModule(FavoriteModule favoriteModule) {
      // Null is rejected here at the setter, so the failure points at the caller that passed it
      // rather than at build.
      this.favoriteModule = Preconditions.checkNotNull(favoriteModule);
      return this;
    }

    /**
     * Required input. build fails if this setter was never called with a non-null value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FavoriteComponent build() {
      // With no module supplied, a FavoriteModule built with its no-argument constructor is used.
      // So passing a module is only needed to supply a configured one.
      if (this.favoriteModule == null) {
        this.favoriteModule = new FavoriteModule();
      }
      // Throws IllegalStateException if appComponent was never set, before any wiring is
      // attempted.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFavoriteComponent(favoriteModule, appComponent);
    }
  }

  /**
   * Each of these adapter classes forwards get to one AppComponent method and null-checks the
   * result. Because the check runs on every get, a null from the parent component fails at the
   * first use that needs it, not at build time.
   */
  private static class com_eldelin_expressions_injection_AppComponent_socialMetadataRepository implements Provider<SocialMetadataRepository> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_socialMetadataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialMetadataRepository get() {
      // A null here would break ObserveSocialUsecase and both like use cases, since they all hold
      // this adapter.
      return Preconditions.checkNotNull(appComponent.socialMetadataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_localizationUsecase implements Provider<LocalizationUsecase> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_localizationUsecase(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalizationUsecase get() {
      // Read by the empty-favorites transformer, the favorites view model and the drawer view
      // model. Each of them triggers a fresh call to localizationUsecase on the AppComponent.
      return Preconditions.checkNotNull(appComponent.localizationUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_favoriteRepository implements Provider<FavoriteRepository> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_favoriteRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavoriteRepository get() {
      return Preconditions.checkNotNull(appComponent.favoriteRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_authorizationRepository implements Provider<AuthorizationRepository> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_authorizationRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthorizationRepository get() {
      return Preconditions.checkNotNull(appComponent.authorizationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_socialRepository implements Provider<SocialRepository> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_socialRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialRepository get() {
      return Preconditions.checkNotNull(appComponent.socialRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_getAuthorizedUserUsecase implements Provider<AuthorizedUserUsecase> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_getAuthorizedUserUsecase(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthorizedUserUsecase get() {
      // Used by both view models. Whether they receive one shared instance depends on how the
      // AppComponent scopes it.
      return Preconditions.checkNotNull(appComponent.getAuthorizedUserUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_expressionUsecase implements Provider<ExpressionUsecase> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_expressionUsecase(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExpressionUsecase get() {
      return Preconditions.checkNotNull(appComponent.expressionUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_dataFormatterService implements Provider<DataFormatService> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_dataFormatterService(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataFormatService get() {
      return Preconditions.checkNotNull(appComponent.dataFormatterService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_exceptionUiModelTransformer implements Provider<ExceptionUiModelTransformer> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_exceptionUiModelTransformer(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExceptionUiModelTransformer get() {
      // Handed only to the favorites view model factory. Since that factory is memoized, this is
      // effectively called once per component.
      return Preconditions.checkNotNull(appComponent.exceptionUiModelTransformer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_drawerService implements Provider<IDrawerService> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_drawerService(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDrawerService get() {
      // Read only while building the memoized drawer view model, so it is queried once per
      // component.
      return Preconditions.checkNotNull(appComponent.drawerService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
