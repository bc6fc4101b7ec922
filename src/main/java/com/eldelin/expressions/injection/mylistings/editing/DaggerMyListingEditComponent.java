/*
 * Builds the object graph for the listing-editing screen and fills an edit activity's fields from
 * it. Instances come only through Builder, which needs both a MyListingEditModule and a parent
 * MyListingComponent; the constructor then wires every provider once in initialize. Objects the
 * parent owns (listing use case, listing repository, authorization repository, localization,
 * account service) are requested from it on demand. The edit use case, the three transformers and
 * the view model come from the module, and each is kept as a single instance per component. inject
 * hands an activity its view model and account service.
 */
package com.eldelin.expressions.injection.mylistings.editing;

import com.eldelin.expressions.domain.authorization.AuthorizationRepository;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.mylistings.EditListingUsecase;
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase;
import com.eldelin.expressions.domain.mylistings.MyListingRepository;
import com.eldelin.expressions.injection.mylistings.MyListingComponent;
import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.mylistings.editing.MyListingEditActivity;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditErrorUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditPhraseUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.editing.viewmodels.MyListingEditViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyListingEditComponent implements MyListingEditComponent {
  /**
   * The fields at 23, 25, 27 and 31 hold adapters that ask the parent component again on every
   * get(); this class does not cache what they return.
   */
  private Provider<GetMyListingUsecase> getMyListingUsecaseProvider;

  private Provider<MyListingRepository> myListingRepositoryProvider;

  private Provider<AuthorizationRepository> authorizationRepositoryProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so the first get() builds the edit use case and later
   * calls return that same object for this component's lifetime.
   */
  private Provider<EditListingUsecase> providesEditListingUsecase$app_releaseProvider;

  private Provider<LocalizationUsecase> localizationUsecaseProvider;

  private Provider<MyListingEditPhraseUiModelTransformer>
      providesEditPhraseUiModelTransformer$app_releaseProvider;

  private Provider<MyListingEditUiModelTransformer> providesEditUiModelTransformer$app_releaseProvider;

  private Provider<MyListingEditErrorUiModelTransformer>
      providesEditErrorUiModelTransformer$app_releaseProvider;

  /**
   * This is the one view model handed to every activity this component injects; injecting two
   * activities gives both the same object.
   */
  private Provider<MyListingEditViewModel> providesViewModel$app_releaseProvider;

  /**
   * Kept past initialize because injectMyListingEditActivity still reads googleAccountService from
   * it on every injection.
   */
  private final MyListingComponent myListingComponent;

  /**
   * Private, so instances come only from Builder.build, which has already rejected missing
   * arguments.
   */
  private DaggerMyListingEditComponent(
      MyListingEditModule myListingEditModuleParam, MyListingComponent myListingComponentParam) {
    this.myListingComponent = myListingComponentParam;
    initialize(myListingEditModuleParam, myListingComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory captures the provider fields it is given when create
   * runs. A provider must be assigned before it is passed on, so moving the phrase transformer
   * line below the UI transformer line would hand that factory null, and the first get() would
   * fail.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final MyListingEditModule myListingEditModuleParam,
      final MyListingComponent myListingComponentParam) {
    this.getMyListingUsecaseProvider =
        new GetMyListingUsecaseProvider(myListingComponentParam);
    this.myListingRepositoryProvider =
        new MyListingRepositoryProvider(myListingComponentParam);
    this.authorizationRepositoryProvider =
        new AuthorizationRepositoryProvider(myListingComponentParam);
    this.providesEditListingUsecase$app_releaseProvider =
        DoubleCheck.provider(
            MyListingEditModule_ProvidesEditListingUsecase$app_releaseFactory.create(
                myListingEditModuleParam,
                myListingRepositoryProvider,
                authorizationRepositoryProvider));
    // Not wrapped in DoubleCheck, so every consumer's get() asks the parent for the localization
    // use case again.
    this.localizationUsecaseProvider =
        new LocalizationUsecaseProvider(myListingComponentParam);
    // This provider is double-checked and passed to both the UI model transformer and the view
    // model, so both receive the same phrase transformer instance.
    this.providesEditPhraseUiModelTransformer$app_releaseProvider =
        DoubleCheck.provider(
            MyListingEditModule_ProvidesEditPhraseUiModelTransformer$app_releaseFactory.create(
                myListingEditModuleParam, localizationUsecaseProvider));
    this.providesEditUiModelTransformer$app_releaseProvider =
        DoubleCheck.provider(
            MyListingEditModule_ProvidesEditUiModelTransformer$app_releaseFactory.create(
                myListingEditModuleParam,
                providesEditPhraseUiModelTransformer$app_releaseProvider,
                localizationUsecaseProvider));
    this.providesEditErrorUiModelTransformer$app_releaseProvider =
        DoubleCheck.provider(
            MyListingEditModule_ProvidesEditErrorUiModelTransformer$app_releaseFactory.create(
                myListingEditModuleParam, localizationUsecaseProvider));
    // Nothing is constructed here. The view model and everything it needs are created lazily on
    // the first get(), which happens during the first injection.
    this.providesViewModel$app_releaseProvider =
        DoubleCheck.provider(
            MyListingEditModule_ProvidesViewModel$app_releaseFactory.create(
                myListingEditModuleParam,
                getMyListingUsecaseProvider,
                providesEditListingUsecase$app_releaseProvider,
                localizationUsecaseProvider,
                providesEditUiModelTransformer$app_releaseProvider,
                providesEditPhraseUiModelTransformer$app_releaseProvider,
                providesEditErrorUiModelTransformer$app_releaseProvider));
  }

  @Override
  public void inject(MyListingEditActivity activity) {
    injectMyListingEditActivity(activity);
  }

  /**
   * Returns the instance it was given. The view model is set before the account service, so a null
   * account service throws NullPointerException after the view model field is already filled.
   */
  private MyListingEditActivity injectMyListingEditActivity(
      MyListingEditActivity instance) {
    MvvmActivity_MembersInjector.injectMViewModel(
        instance, providesViewModel$app_releaseProvider.get());
    // The account service is requested from the parent on each injection rather than cached, and a
    // null from the parent throws NullPointerException with the message below.
    MvvmActivity_MembersInjector.injectMGoogleAccountService(
        instance,
        Preconditions.checkNotNull(
            myListingComponent.googleAccountService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with NullPointerException,
   * and calling a setter twice keeps the later value.
   */
  public static final class Builder {
    private MyListingEditModule myListingEditModule;

    private MyListingComponent myListingComponent;

    private Builder() {
    }

    public Builder myListingEditModule(MyListingEditModule myListingEditModuleParam) {
      this.myListingEditModule = Preconditions.checkNotNull(myListingEditModuleParam);
      return this;
    }

    public Builder myListingComponent(MyListingComponent myListingComponentParam) {
      this.myListingComponent = Preconditions.checkNotNull(myListingComponentParam);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called; the
     * module is checked first.
     */
    public MyListingEditComponent build() {
      Preconditions.checkBuilderRequirement(myListingEditModule, MyListingEditModule.class);
      Preconditions.checkBuilderRequirement(myListingComponent, MyListingComponent.class);
      return new DaggerMyListingEditComponent(myListingEditModule, myListingComponent);
    }
  }

  /**
   * Defers to the parent's getMyListingUsecase until get() is called and turns a null result into
   * NullPointerException; the three sibling classes below do the same for their own parent
   * methods.
   */
  private static class GetMyListingUsecaseProvider
      implements Provider<GetMyListingUsecase> {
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

  private static class MyListingRepositoryProvider
      implements Provider<MyListingRepository> {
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
}
