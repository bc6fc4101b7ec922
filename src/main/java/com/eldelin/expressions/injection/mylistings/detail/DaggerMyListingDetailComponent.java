/*
 * Builds the component that injects MyListingDetailActivity, taking its dependencies from a
 * MyListingComponent parent. initialize wraps four parent lookups in adapter providers, feeds the
 * localization one into the transformer factory, then feeds speech, settings, use case and the
 * cached transformer into the view-model factory. The transformer and the view model are both
 * wrapped in DoubleCheck, so each component instance creates at most one of each. inject hands the
 * cached view model and a freshly fetched account service to the activity through
 * MvvmActivity_MembersInjector. Builder requires the parent component.
 */
package com.eldelin.expressions.injection.mylistings.detail;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase;
import com.eldelin.expressions.domain.users.UserSettingUsecase;
import com.eldelin.expressions.injection.mylistings.MyListingComponent;
import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.mylistings.detail.MyListingDetailActivity;
import com.eldelin.expressions.presentation.mylistings.detail.MyListingDetailViewModel;
import com.eldelin.expressions.presentation.mylistings.detail.MyListingDetailViewModelImpl;
import com.eldelin.expressions.presentation.mylistings.detail.MyListingDetailViewModelImpl_Factory;
import com.eldelin.expressions.presentation.mylistings.detail.transformers.MyListingDetailTransformer;
import com.eldelin.expressions.presentation.mylistings.detail.transformers.MyListingDetailTransformerImpl;
import com.eldelin.expressions.presentation.mylistings.detail.transformers.MyListingDetailTransformerImpl_Factory;
import com.eldelin.expressions.services.tts.TtsService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyListingDetailComponent implements MyListingDetailComponent {
  private Provider<TtsService> speechServiceProvider;

  private Provider<UserSettingUsecase> settingUsecaseProvider;

  private Provider<GetMyListingUsecase> getMyListingUsecaseProvider;

  private Provider<LocalizationUsecase> localizationUsecaseProvider;

  private Provider<MyListingDetailTransformerImpl> myListingDetailTransformerImplProvider;

  /**
   * Declared with the interface type but filled with a DoubleCheck around the Impl factory, so
   * every consumer of this provider shares one transformer.
   */
  private Provider<MyListingDetailTransformer> providesTransformerProvider;

  private Provider<MyListingDetailViewModelImpl> myListingDetailViewModelImplProvider;

  /**
   * Cached like the transformer, so injecting several activities through the same component gives
   * them one shared view-model object.
   */
  private Provider<MyListingDetailViewModel> providesViewModelProvider;

  private final MyListingComponent myListingComponent;

  private DaggerMyListingDetailComponent(MyListingComponent myListingComponentParam) {
    this.myListingComponent = myListingComponentParam;
    initialize(myListingComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is required: each factory captures the provider fields it is handed, so the adapters
   * come first, the transformer is wrapped before the view-model factory uses it, and the view
   * model is wrapped last.
   */
  private void initialize(final MyListingComponent myListingComponentParam) {
    this.speechServiceProvider = new SpeechServiceProvider(myListingComponentParam);
    this.settingUsecaseProvider = new SettingUsecaseProvider(myListingComponentParam);
    this.getMyListingUsecaseProvider = new GetMyListingUsecaseProvider(myListingComponentParam);
    this.localizationUsecaseProvider = new LocalizationUsecaseProvider(myListingComponentParam);
    this.myListingDetailTransformerImplProvider =
        MyListingDetailTransformerImpl_Factory.create(localizationUsecaseProvider);
    // The raw cast lets the Impl provider stand where a provider of the interface type is
    // expected, and DoubleCheck keeps the first instance it creates.
    this.providesTransformerProvider =
        DoubleCheck.provider((Provider) myListingDetailTransformerImplProvider);
    this.myListingDetailViewModelImplProvider =
        MyListingDetailViewModelImpl_Factory.create(speechServiceProvider, settingUsecaseProvider, getMyListingUsecaseProvider, providesTransformerProvider);
    this.providesViewModelProvider =
        DoubleCheck.provider((Provider) myListingDetailViewModelImplProvider);
  }

  /**
   * Can be called more than once; each call sets the same cached view model and asks the parent
   * again for the account service.
   */
  @Override
  public void inject(MyListingDetailActivity activity) {
    injectMyListingDetailActivity(activity);
  }

  private MyListingDetailActivity injectMyListingDetailActivity(
      MyListingDetailActivity instance) {
    // The view model is set before the account service; a null account service from the parent
    // throws NullPointerException partway through injection, after the view model has already been
    // set.
    MvvmActivity_MembersInjector.injectMViewModel(instance, providesViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(instance, Preconditions.checkNotNull(myListingComponent.googleAccountService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MyListingComponent myListingComponent;

    private Builder() {
    }

    public Builder myListingComponent(MyListingComponent myListingComponent) {
      this.myListingComponent = Preconditions.checkNotNull(myListingComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when myListingComponent(...) was never called.
     */
    public MyListingDetailComponent build() {
      Preconditions.checkBuilderRequirement(myListingComponent, MyListingComponent.class);
      return new DaggerMyListingDetailComponent(myListingComponent);
    }
  }

  /**
   * The adapters below hold only the parent and call it on every get(); none of them cache, so any
   * caching depends on the parent or on the DoubleCheck wrappers above.
   */
  private static class SpeechServiceProvider implements Provider<TtsService> {
    private final MyListingComponent myListingComponent;

    SpeechServiceProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public TtsService get() {
      return Preconditions.checkNotNull(myListingComponent.speechService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingUsecaseProvider implements Provider<UserSettingUsecase> {
    private final MyListingComponent myListingComponent;

    SettingUsecaseProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public UserSettingUsecase get() {
      return Preconditions.checkNotNull(myListingComponent.settingUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetMyListingUsecaseProvider implements Provider<GetMyListingUsecase> {
    private final MyListingComponent myListingComponent;

    GetMyListingUsecaseProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public GetMyListingUsecase get() {
      // When the parent is DaggerMyListingComponent, this returns that component's cached use
      // case, so the detail view model shares it with the parent.
      return Preconditions.checkNotNull(myListingComponent.getMyListingUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalizationUsecaseProvider implements Provider<LocalizationUsecase> {
    private final MyListingComponent myListingComponent;

    LocalizationUsecaseProvider(MyListingComponent myListingComponent) {
      this.myListingComponent = myListingComponent;
    }

    @Override
    public LocalizationUsecase get() {
      // Only the transformer factory uses this adapter, and because the transformer is cached it
      // is reached once per component instance.
      return Preconditions.checkNotNull(myListingComponent.localizationUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
