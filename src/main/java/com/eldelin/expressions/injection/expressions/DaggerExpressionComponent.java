/*
 * Builds the dependency graph for the expression screen and injects it into an ExpressionActivity.
 * Builder.build supplies an ExpressionModule, creating a default one if none was given, together
 * with a required AppComponent. The constructor then runs initialize once to wire every provider
 * field, and inject reads from those fields. Bindings owned by the AppComponent are reached
 * through small nested Provider classes, which call the matching AppComponent method on every get
 * and reject null. The two view-model providers are wrapped in DoubleCheck, so one component
 * instance returns the same ExpressionViewModel and IDrawerViewModel to every activity it injects.
 */
package com.eldelin.expressions.injection.expressions;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.expressions.ExpressionUsecase;
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository;
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase_Factory;
import com.eldelin.expressions.domain.expressions.favorites.ToggleFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.ToggleFavoriteUsecase_Factory;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase;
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
import com.eldelin.expressions.presentation.expressions.ExpressionActivity;
import com.eldelin.expressions.presentation.expressions.ExpressionViewModel;
import com.eldelin.expressions.presentation.expressions.transformers.ExpressionTransformerImpl;
import com.eldelin.expressions.presentation.expressions.transformers.ExpressionTransformerImpl_Factory;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer;
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each provider field is assigned exactly once, in initialize. Because of that, none of them is
 * null once the constructor has returned.
 */
public final class DaggerExpressionComponent implements ExpressionComponent {
  private Provider<DataFormatService> dataFormatterServiceProvider;

  private Provider<LocalizationUsecase> localizationUsecaseProvider;

  private Provider<ExceptionUiModelTransformer> exceptionUiModelTransformerProvider;

  private Provider<SocialRepository> socialRepositoryProvider;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<AuthorizationRepository> authorizationRepositoryProvider;

  private Provider<GetFavoriteUsecase> getFavoriteUsecaseProvider;

  private Provider<TopicCardUiModelTransformer> providesTopicUiModelTransformerProvider;

  private Provider<ExpressionTransformerImpl> expressionTransformerImplProvider;

  private Provider<AuthorizedUserUsecase> getAuthorizedUserUsecaseProvider;

  private Provider<AddLikeUsecase> addLikeUsecaseProvider;

  private Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider;

  private Provider<ToggleFavoriteUsecase> toggleFavoriteUsecaseProvider;

  private Provider<ExpressionUsecase> expressionUsecaseProvider;

  private Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  private Provider<ObserveSocialUsecase> observeSocialUsecaseProvider;

  private Provider<GetStatisticUsecase> getStatisticUsecaseProvider;

  private Provider<MasterDataUsecase> masterDataUsecaseProvider;

  private Provider<ExpressionViewModel> providesViewModelProvider;

  private Provider<IDrawerService> drawerServiceProvider;

  private Provider<IDrawerViewModel> providesDrawerViewModelProvider;

  /**
   * Kept for the googleAccountService and imageLoader lookups in injectExpressionActivity, which
   * are read straight from the component rather than through a provider field.
   */
  private final AppComponent appComponent;

  /**
   * Only Builder.build calls this constructor, and it guarantees that both arguments are non-null.
   * The field assignment comes first so that the component is usable as soon as initialize
   * finishes.
   */
  private DaggerExpressionComponent(ExpressionModule expressionModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(expressionModuleParam, appComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters. A factory's create receives the current value of each provider field, so
   * every field must be assigned before the line that passes it along. For example,
   * socialRepositoryProvider is set before it feeds GetStatisticUsecase here. Moving the line
   * below would hand that factory a null provider. Nothing is fetched from the AppComponent yet;
   * only provider objects are linked.
   */
  private void initialize(final ExpressionModule expressionModuleParam,
      final AppComponent appComponent) {
    this.expressionUsecaseProvider = new ExpressionUsecaseProvider(appComponent);
    this.socialMetadataRepositoryProvider = new SocialMetadataRepositoryProvider(appComponent);
    // The use-case factories receive providers rather than instances. A repository is therefore
    // requested from the AppComponent only when a use case is actually built.
    this.observeSocialUsecaseProvider = ObserveSocialUsecase_Factory.create(socialMetadataRepositoryProvider);
    this.socialRepositoryProvider = new SocialRepositoryProvider(appComponent);
    this.getStatisticUsecaseProvider = GetStatisticUsecase_Factory.create(socialRepositoryProvider);
    // The add-like and delete-like factories share both social providers created above. Because of
    // that, these two lines depend on the assignments at 100 and 102.
    this.addLikeUsecaseProvider = AddLikeUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.deleteLikeUsecaseProvider = DeleteLikeUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.favoriteRepositoryProvider = new FavoriteRepositoryProvider(appComponent);
    this.authorizationRepositoryProvider = new AuthorizationRepositoryProvider(appComponent);
    this.toggleFavoriteUsecaseProvider = ToggleFavoriteUsecase_Factory.create(favoriteRepositoryProvider, authorizationRepositoryProvider);
    this.getAuthorizedUserUsecaseProvider = new AuthorizedUserUsecaseProvider(appComponent);
    this.masterDataUsecaseProvider = new MasterDataUsecaseProvider(appComponent);
    // Both favorite use cases take the same favorite and authorization providers. They must
    // therefore come after the assignments at 106 and 107.
    this.getFavoriteUsecaseProvider = GetFavoriteUsecase_Factory.create(favoriteRepositoryProvider, authorizationRepositoryProvider);
    this.dataFormatterServiceProvider = new DataFormatServiceProvider(appComponent);
    // The topic transformer factory receives the module itself plus three providers.
    // getStatisticUsecaseProvider is the same provider object that later feeds the expression view
    // model.
    this.providesTopicUiModelTransformerProvider = ExpressionModule_ProvidesTopicUiModelTransformerFactory.create(expressionModuleParam, getFavoriteUsecaseProvider, getStatisticUsecaseProvider, dataFormatterServiceProvider);
    this.exceptionUiModelTransformerProvider = new ExceptionUiModelTransformerProvider(appComponent);
    this.localizationUsecaseProvider = new LocalizationUsecaseProvider(appComponent);
    // Depends on the topic transformer provider from 113, so it cannot move above that line.
    this.expressionTransformerImplProvider = ExpressionTransformerImpl_Factory.create(providesTopicUiModelTransformerProvider, exceptionUiModelTransformerProvider, localizationUsecaseProvider);
    // DoubleCheck makes the first get run the module's view-model factory and cache the result.
    // Every later get on this component returns that same ExpressionViewModel. Nine providers are
    // passed, and they are resolved only on that first get.
    this.providesViewModelProvider = DoubleCheck.provider(ExpressionModule_ProvidesViewModelFactory.create(expressionModuleParam, expressionUsecaseProvider, observeSocialUsecaseProvider, getStatisticUsecaseProvider, addLikeUsecaseProvider, deleteLikeUsecaseProvider, toggleFavoriteUsecaseProvider, getAuthorizedUserUsecaseProvider, masterDataUsecaseProvider, expressionTransformerImplProvider));
    this.drawerServiceProvider = new DrawerServiceProvider(appComponent);
    // The drawer view model is cached in the same way. It reuses the localization and
    // authorized-user providers that the transformer and the expression view model also use.
    this.providesDrawerViewModelProvider = DoubleCheck.provider(ExpressionModule_ProvidesDrawerViewModelFactory.create(expressionModuleParam, drawerServiceProvider, localizationUsecaseProvider, getAuthorizedUserUsecaseProvider));
  }

  @Override
  public void inject(ExpressionActivity expressionActivity) {
    injectExpressionActivity(expressionActivity);
  }

  /**
   * Fills four fields in order: the view model and the account service through the MvvmActivity
   * injector, then the drawer view model and the image loader through the MvvmDrawerActivity
   * injector. The two services are fetched from the AppComponent on every call. A null from either
   * throws NullPointerException with the given message before the remaining fields are set.
   */
  private ExpressionActivity injectExpressionActivity(ExpressionActivity instance) {
    MvvmActivity_MembersInjector.injectMViewModel(instance, providesViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(instance, Preconditions.checkNotNull(
        appComponent.googleAccountService(), "Cannot return null from a non-@Nullable component method"));
    MvvmDrawerActivity_MembersInjector.injectMDrawerViewModel(instance, providesDrawerViewModelProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNull(
        appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two inputs of the component; a fresh Builder comes only from builder().
   */
  public static final class Builder {
    private ExpressionModule expressionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder expressionModule(ExpressionModule expressionModule) {
      // A null argument fails here at once rather than in build. Calling the method again replaces
      // the earlier module.
      this.expressionModule = Preconditions.checkNotNull(expressionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a no-argument ExpressionModule. The AppComponent is
     * mandatory, and checkBuilderRequirement throws if it was never set. Each call creates a new
     * component with its own cached view models, but repeated calls reuse the same module
     * instance.
     */
    public ExpressionComponent build() {
      if (expressionModule == null) {
        this.expressionModule = new ExpressionModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerExpressionComponent(expressionModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.socialRepository to the Provider interface. Nothing is cached: every get
   * asks the component again, and a null result throws NullPointerException.
   */
  private static class SocialRepositoryProvider implements Provider<SocialRepository> {
    private final AppComponent appComponent;

    SocialRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialRepository get() {
      // This null check is the pattern shared by all the nested providers below. Each one differs
      // only in the AppComponent method it calls.
      return Preconditions.checkNotNull(appComponent.socialRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by both favorite use-case factories; each get asks the AppComponent for the authorization
   * repository again.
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

  private static class FavoriteRepositoryProvider implements Provider<FavoriteRepository> {
    private final AppComponent appComponent;

    FavoriteRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavoriteRepository get() {
      return Preconditions.checkNotNull(appComponent.favoriteRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the expression view model and the drawer view model through one shared provider.
   */
  private static class AuthorizedUserUsecaseProvider implements Provider<AuthorizedUserUsecase> {
    private final AppComponent appComponent;

    AuthorizedUserUsecaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthorizedUserUsecase get() {
      return Preconditions.checkNotNull(appComponent.getAuthorizedUserUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the observe-social, add-like and delete-like factories.
   */
  private static class SocialMetadataRepositoryProvider implements Provider<SocialMetadataRepository> {
    private final AppComponent appComponent;

    SocialMetadataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialMetadataRepository get() {
      return Preconditions.checkNotNull(appComponent.socialMetadataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExpressionUsecaseProvider implements Provider<ExpressionUsecase> {
    private final AppComponent appComponent;

    ExpressionUsecaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExpressionUsecase get() {
      return Preconditions.checkNotNull(appComponent.expressionUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the expression transformer and the drawer view model.
   */
  private static class LocalizationUsecaseProvider implements Provider<LocalizationUsecase> {
    private final AppComponent appComponent;

    LocalizationUsecaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalizationUsecase get() {
      return Preconditions.checkNotNull(appComponent.localizationUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MasterDataUsecaseProvider implements Provider<MasterDataUsecase> {
    private final AppComponent appComponent;

    MasterDataUsecaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MasterDataUsecase get() {
      return Preconditions.checkNotNull(appComponent.masterDataUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DrawerServiceProvider implements Provider<IDrawerService> {
    private final AppComponent appComponent;

    DrawerServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IDrawerService get() {
      return Preconditions.checkNotNull(appComponent.drawerService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExceptionUiModelTransformerProvider implements Provider<ExceptionUiModelTransformer> {
    private final AppComponent appComponent;

    ExceptionUiModelTransformerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExceptionUiModelTransformer get() {
      return Preconditions.checkNotNull(appComponent.exceptionUiModelTransformer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to the AppComponent method dataFormatterService. Its name differs from the
   * DataFormatService type it returns.
   */
  private static class DataFormatServiceProvider implements Provider<DataFormatService> {
    private final AppComponent appComponent;

    DataFormatServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataFormatService get() {
      return Preconditions.checkNotNull(appComponent.dataFormatterService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
