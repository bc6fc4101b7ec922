/*
 * Builds the objects that MyListingListActivity needs, on top of a parent MyListingComponent. The
 * Builder takes a MyListingListModule (a new one if none is set) and the required parent. The
 * constructor stores the parent and calls initialize, which wires the provider fields in
 * dependency order. Some fields are bridge providers that forward to the parent. The others are
 * module factories wrapped in DoubleCheck, so each of their objects is made once per component.
 * inject then takes the two view models from those cached providers and reads two more values
 * straight from the parent, setting four activity fields.
 */
package com.eldelin.expressions.injection.mylistings.list;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.mylistings.DeleteListingUsecase;
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase;
import com.eldelin.expressions.domain.mylistings.MyListingRepository;
import com.eldelin.expressions.injection.mylistings.MyListingComponent;
import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.core.MvvmDrawerActivity_MembersInjector;
import com.eldelin.expressions.presentation.mylistings.list.MyListingListActivity;
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListEmptyUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.list.viewmodels.MyListingListViewModel;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyListingListComponent implements MyListingListComponent {
  /**
   * This field and the fields for the listing repository, authorization repository, authorized
   * user usecase, localization usecase and drawer service hold bridge providers. These ask the
   * parent on every get, and nothing is cached in this class.
   */
  private Provider<GetMyListingUsecase> getMyListingUsecaseProvider;

  private Provider<MyListingRepository> myListingRepositoryProvider;

  private Provider<AuthorizationRepository> authorizationRepositoryProvider;

  /**
   * This field and the other provides* fields hold DoubleCheck-wrapped factories: the first get
   * runs the module method, and later gets return that same object for the life of this component.
   */
  private Provider<DeleteListingUsecase> providesDeleteListingUsecaseProvider;

  private Provider<AuthorizedUserUsecase> getAuthorizedUserUsecaseProvider;

  private Provider<LocalizationUsecase> localizationUsecaseProvider;

  private Provider<MyListingListUiModelTransformer> providesUiTransformerProvider;

  private Provider<MyListingListEmptyUiModelTransformer> providesEmptyUiTransformerProvider;

  private Provider<MyListingListViewModel> providesViewModelProvider;

  private Provider<IDrawerService> drawerServiceProvider;

  private Provider<IDrawerViewModel> providesDrawerViewModelProvider;

  /**
   * Kept so that inject can read googleAccountService and imageLoader directly, since neither of
   * them goes through a provider field.
   */
  private final MyListingComponent myListingComponent;

  /**
   * The parent is stored before initialize runs. initialize only hands the parent to the bridges,
   * while inject reads it through this field.
   */
  private DaggerMyListingListComponent(MyListingListModule myListingListModuleParam,
      MyListingComponent myListingComponentParam) {
    this.myListingComponent = myListingComponentParam;
    initialize(myListingListModuleParam, myListingComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyListingListModule myListingListModuleParam,
      final MyListingComponent myListingComponentParam) {
    // Bridges are assigned first because each create call below captures the current field values.
    // A bridge assigned after the factory that uses it would leave that factory holding null, and
    // its get would throw NullPointerException.
    this.getMyListingUsecaseProvider = new GetMyListingUsecaseProvider(myListingComponentParam);
    this.myListingRepositoryProvider = new MyListingRepositoryProvider(myListingComponentParam);
    this.authorizationRepositoryProvider =
        new AuthorizationRepositoryProvider(myListingComponentParam);
    // No repository is fetched here. Both are requested from the parent only when the delete
    // usecase is first needed, for example during the first view model get.
    this.providesDeleteListingUsecaseProvider =
        DoubleCheck.provider(
            MyListingListModule_ProvidesDeleteListingUsecaseFactory.create(
                myListingListModuleParam,
                myListingRepositoryProvider,
                authorizationRepositoryProvider));
    this.getAuthorizedUserUsecaseProvider =
        new GetAuthorizedUserUsecaseProvider(myListingComponentParam);
    this.localizationUsecaseProvider = new LocalizationUsecaseProvider(myListingComponentParam);
    // Takes only the module, so building the row transformer never reaches the parent.
    this.providesUiTransformerProvider =
        DoubleCheck.provider(
            MyListingListModule_ProvidesUiTransformerFactory.create(myListingListModuleParam));
    this.providesEmptyUiTransformerProvider =
        DoubleCheck.provider(
            MyListingListModule_ProvidesEmptyUiTransformerFactory.create(
                myListingListModuleParam,
                getAuthorizedUserUsecaseProvider,
                localizationUsecaseProvider));
    // Wired after the delete usecase and both transformers because it takes their providers.
    // Through DoubleCheck each of those is a single cached instance, so the view model shares them
    // with any later consumer.
    this.providesViewModelProvider =
        DoubleCheck.provider(
            MyListingListModule_ProvidesViewModelFactory.create(
                myListingListModuleParam,
                getMyListingUsecaseProvider,
                providesDeleteListingUsecaseProvider,
                getAuthorizedUserUsecaseProvider,
                localizationUsecaseProvider,
                providesUiTransformerProvider,
                providesEmptyUiTransformerProvider));
    // The drawer service bridge is read only by the drawer view model factory, so it just has to
    // be set before that factory is created.
    this.drawerServiceProvider = new DrawerServiceProvider(myListingComponentParam);
    // Shares the localization and authorized user bridges with the list objects. Because bridges
    // do not cache, each consumer gets whatever the parent returns on its own call.
    this.providesDrawerViewModelProvider =
        DoubleCheck.provider(
            MyListingListModule_ProvidesDrawerViewModelFactory.create(
                myListingListModuleParam,
                drawerServiceProvider,
                localizationUsecaseProvider,
                getAuthorizedUserUsecaseProvider));
  }

  @Override
  public void inject(MyListingListActivity myListingListActivity) {
    injectMyListingListActivity(myListingListActivity);
  }

  /**
   * Fields are injected in this order: view model, account service, drawer view model, image
   * loader. A null from the parent for the account service or image loader throws here, after
   * the earlier fields are already set on the activity.
   */
  private MyListingListActivity injectMyListingListActivity(
      MyListingListActivity instance) {
    // The first call here runs the whole list chain. In turn it gets the listing usecase, the
    // delete usecase (which fetches both repositories), the authorized user and localization
    // usecases, and both transformers. A second inject on this component receives the same view
    // model instance.
    MvvmActivity_MembersInjector.injectMViewModel(
        instance, providesViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance,
        Preconditions.checkNotNull(
            myListingComponent.googleAccountService(),
            "Cannot return null from a non-@Nullable component method"));
    MvvmDrawerActivity_MembersInjector.injectMDrawerViewModel(
        instance, providesDrawerViewModelProvider.get());
    MvvmDrawerActivity_MembersInjector.injectMImageLoader(
        instance,
        Preconditions.checkNotNull(
            myListingComponent.imageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each bridge class in this component keeps the parent and forwards get to one parent method. It
   * throws NullPointerException with the given message if the parent returns null. The check runs
   * at get time, not when the bridge is built.
   */
  private static class DrawerServiceProvider implements Provider<IDrawerService> {
    private final MyListingComponent myListingComponent;

    DrawerServiceProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public IDrawerService get() {
      return Preconditions.checkNotNull(
          myListingComponent.drawerService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by three consumers: the empty transformer, the list view model and the drawer view model.
   */
  private static class LocalizationUsecaseProvider implements Provider<LocalizationUsecase> {
    private final MyListingComponent myListingComponent;

    LocalizationUsecaseProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public LocalizationUsecase get() {
      return Preconditions.checkNotNull(
          myListingComponent.localizationUsecase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the same three consumers as the localization bridge.
   */
  private static class GetAuthorizedUserUsecaseProvider
      implements Provider<AuthorizedUserUsecase> {
    private final MyListingComponent myListingComponent;

    GetAuthorizedUserUsecaseProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public AuthorizedUserUsecase get() {
      return Preconditions.checkNotNull(
          myListingComponent.getAuthorizedUserUsecase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the delete usecase factory, together with the listing repository bridge.
   */
  private static class AuthorizationRepositoryProvider
      implements Provider<AuthorizationRepository> {
    private final MyListingComponent myListingComponent;

    AuthorizationRepositoryProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public AuthorizationRepository get() {
      return Preconditions.checkNotNull(
          myListingComponent.authorizationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MyListingRepositoryProvider implements Provider<MyListingRepository> {
    private final MyListingComponent myListingComponent;

    MyListingRepositoryProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public MyListingRepository get() {
      return Preconditions.checkNotNull(
          myListingComponent.myListingRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the list view model factory.
   */
  private static class GetMyListingUsecaseProvider implements Provider<GetMyListingUsecase> {
    private final MyListingComponent myListingComponent;

    GetMyListingUsecaseProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public GetMyListingUsecase get() {
      return Preconditions.checkNotNull(
          myListingComponent.getMyListingUsecase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject null at once, and calling one twice keeps the last value. Each build makes
   * a new component with its own DoubleCheck caches, even when the same module is reused.
   */
  public static final class Builder {
    private MyListingListModule myListingListModule;

    private MyListingComponent myListingComponent;

    private Builder() {}

    public Builder myListingListModule(MyListingListModule myListingListModule) {
      this.myListingListModule = Preconditions.checkNotNull(myListingListModule);
      return this;
    }

    public Builder myListingComponent(MyListingComponent myListingComponent) {
      this.myListingComponent = Preconditions.checkNotNull(myListingComponent);
      return this;
    }

    /**
     * Example: builder().myListingComponent(parent).build() uses a new MyListingListModule.
     * Leaving out myListingComponent makes checkBuilderRequirement throw IllegalStateException
     * naming MyListingComponent.
     */
    public MyListingListComponent build() {
      if (myListingListModule == null) {
        this.myListingListModule = new MyListingListModule();
      }
      Preconditions.checkBuilderRequirement(myListingComponent, MyListingComponent.class);
      return new DaggerMyListingListComponent(myListingListModule, myListingComponent);
    }
  }
}
