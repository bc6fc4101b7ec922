/*
 * Wires the feedback screen's dependency graph on top of an AppComponent and injects
 * FeedbackActivity. Builder requires an AppComponent and creates a default FeedbackModule if none
 * is given. initialize then chains providers in dependency order: AppComponent-backed adapters
 * feed the repository, the usecase and the two view models, and DoubleCheck memoizes the
 * repository and both view models per component instance. inject pulls the memoized view models
 * and reads two further services directly from AppComponent, setting them on the activity through
 * the members injectors. Each nested adapter class forwards its get to one AppComponent accessor
 * and rejects null.
 */
package com.eldelin.expressions.injection.feedback;

import com.eldelin.expressions.domain.ApplicationService;
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.customercare.CustomerCareRepository;
import com.eldelin.expressions.domain.customercare.FeedbackUsecase;
import com.eldelin.expressions.domain.customercare.FeedbackUsecase_Factory;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.injection.AppComponent;
import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity_MembersInjector;
import com.eldelin.expressions.presentation.feedback.FeedbackActivity;
import com.eldelin.expressions.presentation.feedback.viewmodels.FeedbackViewModel;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  /**
   * The component keeps the AppComponent so injectFeedbackActivity can call googleAccountService
   * and imageLoader at injection time. Those two are not wrapped in providers.
   */
  private final AppComponent appComponent;

  private Provider<FeedbackViewModel> providesViewModelProvider;

  private Provider<IDrawerService> drawerServiceProvider;

  private Provider<IDrawerViewModel> providesDrawerViewModelProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<CustomerCareRepository> providesCustomerCareRepositoryProvider;

  private Provider<ApplicationService> domainServiceProvider;

  private Provider<FeedbackUsecase> feedbackUsecaseProvider;

  private Provider<LocalizationUsecase> localizationUsecaseProvider;

  private Provider<AuthorizedUserUsecase> getAuthorizedUserUsecaseProvider;

  /**
   * Builder.build is the only caller, so both arguments have already been null-checked or
   * defaulted before initialize runs.
   */
  private DaggerFeedbackComponent(FeedbackModule feedbackModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(feedbackModuleParam, appComponentParam);

  }

  public static DaggerFeedbackComponent.Builder builder() {
    return new DaggerFeedbackComponent.Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FeedbackModule feedbackModuleParam,
      final AppComponent appComponentParam) {
    // Statement order matters here. Each create call captures the current field value, so a
    // provider used as an argument must be assigned before the line that uses it, or the factory
    // would hold null.
    this.domainServiceProvider = new DomainServiceProvider(appComponentParam);
    this.retrofitProvider = new RetrofitProvider(appComponentParam);
    // DoubleCheck.provider memoizes the result, so all requests made through this component share
    // a single CustomerCareRepository built from the Retrofit instance.
    this.providesCustomerCareRepositoryProvider = DoubleCheck.provider(FeedbackModule_ProvidesCustomerCareRepositoryFactory.create(feedbackModuleParam, retrofitProvider));
    // This factory is not memoized, so each get builds a new FeedbackUsecase. In practice it runs
    // when the memoized view model below is first created.
    this.feedbackUsecaseProvider = FeedbackUsecase_Factory.create(domainServiceProvider, providesCustomerCareRepositoryProvider);
    this.localizationUsecaseProvider = new LocalizationUsecaseProvider(appComponentParam);
    // Because the view model is memoized, every FeedbackActivity injected by the same component
    // instance receives the same FeedbackViewModel.
    this.providesViewModelProvider = DoubleCheck.provider(FeedbackModule_ProvidesViewModelFactory.create(feedbackModuleParam, domainServiceProvider, feedbackUsecaseProvider, localizationUsecaseProvider));
    this.drawerServiceProvider = new DrawerServiceProvider(appComponentParam);
    this.getAuthorizedUserUsecaseProvider = new AuthorizedUserUsecaseProvider(appComponentParam);
    // The drawer view model is memoized as well. It shares the localization provider created
    // earlier, and both drawer services come from AppComponent.
    this.providesDrawerViewModelProvider = DoubleCheck.provider(FeedbackModule_ProvidesDrawerViewModelFactory.create(feedbackModuleParam, drawerServiceProvider, localizationUsecaseProvider, getAuthorizedUserUsecaseProvider));
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    // The returned instance is discarded; the work lies in the field injection done in
    // injectFeedbackActivity.
    injectFeedbackActivity(feedbackActivity);
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    // The first get on a DoubleCheck provider triggers construction of the view model together
    // with its usecase and repository chain. Later injections reuse the same objects.
    MvvmActivity_MembersInjector.injectMViewModel(instance, providesViewModelProvider.get());
    // Both the Google account service and the image loader are read straight from AppComponent
    // on each injection and must not be null.
    MvvmActivity_MembersInjector.injectMGoogleAccountService(instance, Preconditions.checkNotNull(appComponent.googleAccountService(), "Cannot return null from a non-@Nullable component method"));
    MvvmDrawerActivity_MembersInjector.injectMDrawerViewModel(instance, providesDrawerViewModelProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMImageLoader(instance, Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public DaggerFeedbackComponent.Builder feedbackModule(FeedbackModule feedbackModule) {
      // Passing null fails right away with a NullPointerException instead of silently selecting
      // the default module.
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public DaggerFeedbackComponent.Builder appComponent(AppComponent appComponent) {
      // Passing null is rejected here as well. If this setter is never called, build fails
      // instead.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only the module is optional, because build can construct a FeedbackModule with its
     * no-argument constructor. The AppComponent has no default.
     */
    public FeedbackComponent build() {
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      // checkBuilderRequirement throws an IllegalStateException naming AppComponent when
      // appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFeedbackComponent(feedbackModule, appComponent);
    }
  }

  /**
   * Adapts the AppComponent accessor into a Provider so it can be handed to the factories. It
   * calls domainService on every get and keeps nothing itself.
   */
  private static class DomainServiceProvider implements Provider<ApplicationService> {
    private final AppComponent appComponent;

    DomainServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApplicationService get() {
      // A null from the accessor raises a NullPointerException here. The other four adapters below
      // follow the same pattern for their own accessors.
      return Preconditions.checkNotNull(appComponent.domainService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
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
}
