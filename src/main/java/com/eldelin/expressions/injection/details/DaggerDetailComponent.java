/*
 * Wires the detail screen and injects it into an ExpressionDetailActivity. It turns AppComponent
 * methods into providers for repositories and services, then builds use-case, transformer and
 * view-model providers on top of them. A component is made through builder(), appComponent(...)
 * and build(). The constructor runs initialize once and fills every provider field, so inject
 * always sees a fully wired object. The two transformer providers and the view-model provider are
 * wrapped in DoubleCheck and hand out one instance per component, while this class adds no caching
 * to the use-case providers. Every value read from the AppComponent passes a non-null check.
 */
package com.eldelin.expressions.injection.details;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.expressions.ExpressionUsecase;
import com.eldelin.expressions.domain.expressions.favorites.AddFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.AddFavoriteUsecase_Factory;
import com.eldelin.expressions.domain.expressions.favorites.FavoriteRepository;
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase_Factory;
import com.eldelin.expressions.domain.expressions.favorites.RemoveFavoriteUsecase;
import com.eldelin.expressions.domain.expressions.favorites.RemoveFavoriteUsecase_Factory;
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
import com.eldelin.expressions.presentation.details.DetailViewModel;
import com.eldelin.expressions.presentation.details.DetailViewModelImpl;
import com.eldelin.expressions.presentation.details.DetailViewModelImpl_Factory;
import com.eldelin.expressions.presentation.details.ExpressionDetailActivity;
import com.eldelin.expressions.presentation.details.phrase.transformers.PhraseDetailTransformer;
import com.eldelin.expressions.presentation.details.phrase.transformers.PhraseDetailTransformerImpl;
import com.eldelin.expressions.presentation.details.phrase.transformers.PhraseDetailTransformerImpl_Factory;
import com.eldelin.expressions.presentation.details.transformers.DetailTransformer;
import com.eldelin.expressions.presentation.details.transformers.DetailTransformerImpl;
import com.eldelin.expressions.presentation.details.transformers.DetailTransformerImpl_Factory;
import com.eldelin.expressions.services.pronunciation.PronunciationService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDetailComponent implements DetailComponent {
  /**
   * Kept after initialize because injection still reads googleAccountService() straight from it,
   * outside the provider graph.
   */
  private final AppComponent appComponent;

  /**
   * The provider fields are assigned only inside initialize and stay null until the constructor's
   * call to it returns.
   */
  private Provider<ExpressionUsecase> expressionUsecaseProvider;

  private Provider<GetStatisticUsecase> getStatisticUsecaseProvider;

  private Provider<SocialRepository> socialRepositoryProvider;

  private Provider<SocialMetadataRepository> socialMetadataRepositoryProvider;

  private Provider<AddLikeUsecase> addLikeUsecaseProvider;

  private Provider<DeleteLikeUsecase> deleteLikeUsecaseProvider;

  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<AuthorizationRepository> authorizationRepositoryProvider;

  private Provider<GetFavoriteUsecase> getFavoriteUsecaseProvider;

  private Provider<AddFavoriteUsecase> addFavoriteUsecaseProvider;

  private Provider<RemoveFavoriteUsecase> removeFavoriteUsecaseProvider;

  private Provider<ObserveSocialUsecase> observeSocialUsecaseProvider;

  private Provider<PronunciationService> pronunciationServiceProvider;

  private Provider<DataFormatService> dataFormatterServiceProvider;

  private Provider<LocalizationUsecase> localizationUsecaseProvider;

  private Provider<DetailTransformerImpl> detailTransformerImplProvider;

  /**
   * Caches what the Impl provider above produces: the first get() builds a DetailTransformerImpl,
   * and later calls return that same object.
   */
  private Provider<DetailTransformer> provideDetailTransformerProvider;

  private Provider<MasterDataUsecase> masterDataUsecaseProvider;

  private Provider<PhraseDetailTransformerImpl> phraseDetailTransformerImplProvider;

  private Provider<PhraseDetailTransformer> providePhraseDetailTransformerProvider;

  private Provider<DetailViewModelImpl> detailViewModelImplProvider;

  /**
   * The only provider field read during injection; every other provider is reached through it.
   */
  private Provider<DetailViewModel> provideViewModelProvider;

  /**
   * Private, so a component comes only from Builder.build, which has already checked that
   * appComponent is non-null.
   */
  private DaggerDetailComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(appComponent);
  }

  /**
   * Returns a new Builder on each call; builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider fields it is given at that moment, so a
   * field must be assigned before any line that passes it on, or the factory would hold null
   * instead of a provider. The unchecked raw casts let a provider of a concrete Impl be stored as
   * a provider of its interface.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent component) {
    // The adapters call the parent component on every get() and cache nothing, so the AppComponent
    // decides whether these objects are shared.
    this.expressionUsecaseProvider =
        new com_eldelin_expressions_injection_AppComponent_expressionUsecase(component);
    this.socialRepositoryProvider =
        new com_eldelin_expressions_injection_AppComponent_socialRepository(component);
    // Not wrapped in DoubleCheck, like the other use-case providers, so this component adds no
    // caching around it.
    this.getStatisticUsecaseProvider = GetStatisticUsecase_Factory.create(socialRepositoryProvider);
    this.socialMetadataRepositoryProvider =
        new com_eldelin_expressions_injection_AppComponent_socialMetadataRepository(
            component);
    // Like and unlike take the same two repository adapters, so both see whatever instances the
    // AppComponent returns.
    this.addLikeUsecaseProvider =
        AddLikeUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.deleteLikeUsecaseProvider =
        DeleteLikeUsecase_Factory.create(socialRepositoryProvider, socialMetadataRepositoryProvider);
    this.favoriteRepositoryProvider =
        new com_eldelin_expressions_injection_AppComponent_favoriteRepository(component);
    this.authorizationRepositoryProvider =
        new com_eldelin_expressions_injection_AppComponent_authorizationRepository(component);
    // Each of the three favorite use cases takes the favorite repository first and the
    // authorization repository second.
    this.getFavoriteUsecaseProvider =
        GetFavoriteUsecase_Factory.create(favoriteRepositoryProvider, authorizationRepositoryProvider);
    this.addFavoriteUsecaseProvider =
        AddFavoriteUsecase_Factory.create(favoriteRepositoryProvider, authorizationRepositoryProvider);
    this.removeFavoriteUsecaseProvider =
        RemoveFavoriteUsecase_Factory.create(
            favoriteRepositoryProvider, authorizationRepositoryProvider);
    // Needs only the metadata repository, whereas the like use cases also take the social
    // repository.
    this.observeSocialUsecaseProvider =
        ObserveSocialUsecase_Factory.create(socialMetadataRepositoryProvider);
    this.pronunciationServiceProvider =
        new com_eldelin_expressions_injection_AppComponent_pronunciationService(component);
    this.dataFormatterServiceProvider =
        new com_eldelin_expressions_injection_AppComponent_dataFormatterService(component);
    this.localizationUsecaseProvider =
        new com_eldelin_expressions_injection_AppComponent_localizationUsecase(component);
    this.detailTransformerImplProvider =
        DetailTransformerImpl_Factory.create(
            dataFormatterServiceProvider, localizationUsecaseProvider);
    // DoubleCheck keeps the first instance behind double-checked locking, so every view model from
    // this component shares one DetailTransformer; the raw cast lets the Impl provider serve the
    // interface type.
    this.provideDetailTransformerProvider =
        DoubleCheck.provider((Provider) detailTransformerImplProvider);
    this.masterDataUsecaseProvider =
        new com_eldelin_expressions_injection_AppComponent_masterDataUsecase(component);
    // Shares the localization adapter with the detail transformer; the pronunciation adapter also
    // goes straight to the view model below.
    this.phraseDetailTransformerImplProvider =
        PhraseDetailTransformerImpl_Factory.create(
            localizationUsecaseProvider, masterDataUsecaseProvider, pronunciationServiceProvider);
    // Cached the same way, giving one PhraseDetailTransformer per component.
    this.providePhraseDetailTransformerProvider =
        DoubleCheck.provider((Provider) phraseDetailTransformerImplProvider);
    // Receives the cached transformer providers rather than the Impl factories, so the view model
    // gets the shared transformer instances.
    this.detailViewModelImplProvider =
        DetailViewModelImpl_Factory.create(
            expressionUsecaseProvider,
            getStatisticUsecaseProvider,
            addLikeUsecaseProvider,
            deleteLikeUsecaseProvider,
            getFavoriteUsecaseProvider,
            addFavoriteUsecaseProvider,
            removeFavoriteUsecaseProvider,
            observeSocialUsecaseProvider,
            pronunciationServiceProvider,
            provideDetailTransformerProvider,
            providePhraseDetailTransformerProvider);
    // Because of this caching, every inject call on one component gives each activity the same
    // view model; a new view model needs a new component.
    this.provideViewModelProvider = DoubleCheck.provider((Provider) detailViewModelImplProvider);
  }

  /**
   * The helper's return value is dropped here; only its side effects on the activity matter.
   */
  @Override
  public void inject(ExpressionDetailActivity activity) {
    injectExpressionDetailActivity(activity);
  }

  /**
   * The view model is set before the Google account object; a null from googleAccountService()
   * throws here rather than leaving the field empty.
   */
  private ExpressionDetailActivity injectExpressionDetailActivity(
      ExpressionDetailActivity instance) {
    // The first get() creates the view model through detailViewModelImplProvider; later calls
    // return that same object.
    MvvmActivity_MembersInjector.injectMViewModel(instance, provideViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance,
        Preconditions.checkNotNull(
            appComponent.googleAccountService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * build() can be called more than once, and each call gives a separate component with its own
   * cached view model.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public DetailComponent build() {
      // Throws IllegalStateException naming AppComponent if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDetailComponent(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once instead of later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested adapter forwards get() to one AppComponent method and rejects a null result; none
   * stores the value, so every get() asks the parent again.
   */
  private static class com_eldelin_expressions_injection_AppComponent_masterDataUsecase
      implements Provider<MasterDataUsecase> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_masterDataUsecase(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MasterDataUsecase get() {
      // A null from the parent surfaces as a NullPointerException with this message when the value
      // is first requested, not when the component is built.
      return Preconditions.checkNotNull(
          appComponent.masterDataUsecase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This one adapter instance feeds both transformer factories.
   */
  private static class com_eldelin_expressions_injection_AppComponent_localizationUsecase
      implements Provider<LocalizationUsecase> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_localizationUsecase(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalizationUsecase get() {
      return Preconditions.checkNotNull(
          appComponent.localizationUsecase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_dataFormatterService
      implements Provider<DataFormatService> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_dataFormatterService(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataFormatService get() {
      return Preconditions.checkNotNull(
          appComponent.dataFormatterService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the phrase transformer and the view model.
   */
  private static class com_eldelin_expressions_injection_AppComponent_pronunciationService
      implements Provider<PronunciationService> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_pronunciationService(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PronunciationService get() {
      return Preconditions.checkNotNull(
          appComponent.pronunciationService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by all three favorite use cases.
   */
  private static class com_eldelin_expressions_injection_AppComponent_authorizationRepository
      implements Provider<AuthorizationRepository> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_authorizationRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthorizationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.authorizationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_eldelin_expressions_injection_AppComponent_favoriteRepository
      implements Provider<FavoriteRepository> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_favoriteRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavoriteRepository get() {
      return Preconditions.checkNotNull(
          appComponent.favoriteRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by both like use cases and by ObserveSocialUsecase.
   */
  private static class com_eldelin_expressions_injection_AppComponent_socialMetadataRepository
      implements Provider<SocialMetadataRepository> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_socialMetadataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialMetadataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.socialMetadataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by GetStatisticUsecase and both like use cases.
   */
  private static class com_eldelin_expressions_injection_AppComponent_socialRepository
      implements Provider<SocialRepository> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_socialRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialRepository get() {
      return Preconditions.checkNotNull(
          appComponent.socialRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed straight to the view model, with no use-case factory in between.
   */
  private static class com_eldelin_expressions_injection_AppComponent_expressionUsecase
      implements Provider<ExpressionUsecase> {
    private final AppComponent appComponent;

    com_eldelin_expressions_injection_AppComponent_expressionUsecase(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExpressionUsecase get() {
      return Preconditions.checkNotNull(
          appComponent.expressionUsecase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
