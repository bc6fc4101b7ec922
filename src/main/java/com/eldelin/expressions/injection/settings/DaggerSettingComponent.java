/*
 * Wires the objects for the settings screen. A builder takes a SettingModule and the parent
 * AppComponent, initialize builds a graph of providers, and the two inject methods place view
 * models into a SettingActivity or a TtsVoiceSelectionController. The TTS service, user settings
 * and localization come from the parent through small adapter providers. The two transformers and
 * two view models are built by SettingModule factories wrapped in DoubleCheck, so each is created
 * at most once per component instance.
 */
package com.eldelin.expressions.injection.settings;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.users.UserSettingUsecase;
import com.eldelin.expressions.injection.AppComponent;
import com.eldelin.expressions.presentation.core.MvvmActivity_MembersInjector;
import com.eldelin.expressions.presentation.settings.SettingActivity;
import com.eldelin.expressions.presentation.settings.SettingViewModel;
import com.eldelin.expressions.presentation.settings.transformers.SettingTransformer;
import com.eldelin.expressions.presentation.settings.ttsvoice.TtsVoiceSelectionController;
import com.eldelin.expressions.presentation.settings.ttsvoice.TtsVoiceSelectionController_MembersInjector;
import com.eldelin.expressions.presentation.settings.ttsvoice.TtsVoiceSelectionViewModel;
import com.eldelin.expressions.presentation.settings.ttsvoice.transformers.TtsVoiceSelectionTransformer;
import com.eldelin.expressions.services.tts.TtsService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  /**
   * Kept for lookups at injection time that do not go through a provider, such as the account
   * service.
   */
  private final AppComponent appComponent;

  private Provider<LocalizationUsecase> localizationUsecaseProvider;

  private Provider<SettingTransformer> providesTransformerProvider;

  private Provider<TtsService> speechServiceProvider;

  private Provider<UserSettingUsecase> settingUsecaseProvider;

  private Provider<TtsVoiceSelectionTransformer>
      providesSelectVoiceTransformerProvider;

  private Provider<TtsVoiceSelectionViewModel>
      providesVoiceSelectionViewModelProvider;

  private Provider<SettingViewModel> providesViewModelProvider;

  /**
   * Private so instances come only through Builder, which has already checked both arguments.
   */
  private DaggerSettingComponent(SettingModule settingModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(settingModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SettingModule settingModuleParam,
      final AppComponent appComponentParam) {
    // The three parent-backed providers are assigned first because the create calls below capture
    // these field references; a factory created before its input is assigned would store null.
    this.speechServiceProvider = new SpeechServiceProvider(appComponentParam);
    this.settingUsecaseProvider = new SettingUsecaseProvider(appComponentParam);
    this.localizationUsecaseProvider = new LocalizationUsecaseProvider(appComponentParam);
    // DoubleCheck memoizes the transformer, so the view model below and any later caller share one
    // SettingTransformer.
    this.providesTransformerProvider = DoubleCheck.provider(SettingModule_ProvidesTransformerFactory
        .create(settingModuleParam, localizationUsecaseProvider));

    // Shares speechServiceProvider and settingUsecaseProvider with the voice-selection view model;
    // only the first get() builds the view model, and later calls return that same instance.
    this.providesViewModelProvider = DoubleCheck.provider(SettingModule_ProvidesViewModelFactory
        .create(settingModuleParam, speechServiceProvider, settingUsecaseProvider,
            providesTransformerProvider));

    this.providesSelectVoiceTransformerProvider = DoubleCheck.provider(
        SettingModule_ProvidesSelectVoiceTransformerFactory.create(
            settingModuleParam, settingUsecaseProvider));

    // Takes providesSelectVoiceTransformerProvider, so that field must be assigned above this
    // line.
    this.providesVoiceSelectionViewModelProvider = DoubleCheck.provider(
        SettingModule_ProvidesVoiceSelectionViewModelFactory.create(
            settingModuleParam, speechServiceProvider, settingUsecaseProvider,
            providesSelectVoiceTransformerProvider));
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(TtsVoiceSelectionController controller) {
    injectTtsVoiceSelectionController(controller);
  }

  /**
   * Returns the instance only for chaining; inject ignores the returned value.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // The view model comes from the scoped provider, while the account service is fetched from
    // the parent on every injection.
    MvvmActivity_MembersInjector.injectMViewModel(instance, providesViewModelProvider.get());
    MvvmActivity_MembersInjector.injectMGoogleAccountService(instance,
        Preconditions.checkNotNull(appComponent.googleAccountService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TtsVoiceSelectionController injectTtsVoiceSelectionController(
      TtsVoiceSelectionController instance) {
    // Two controllers injected by one component both get the same TtsVoiceSelectionViewModel,
    // because its provider is memoized.
    TtsVoiceSelectionController_MembersInjector.injectMViewModel(instance, providesVoiceSelectionViewModelProvider.get());
    return instance;
  }

  /**
   * Collects the module and the parent component; each setter rejects null at once, so a bad
   * argument fails at the call site rather than in build.
   */
  public static final class Builder {
    private SettingModule settingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * SettingModule is optional and defaults to a new instance, but AppComponent is required:
     * build throws if appComponent was never set.
     */
    public SettingComponent build() {
      if (settingModule == null) {
        this.settingModule = new SettingModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSettingComponent(settingModule, appComponent);
    }
  }

  /**
   * Adapter that turns an AppComponent accessor into a Provider; each get() calls the parent
   * again, keeps nothing, and throws if the parent returns null.
   */
  private static class LocalizationUsecaseProvider
      implements Provider<LocalizationUsecase> {
    private final AppComponent appComponent;

    LocalizationUsecaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalizationUsecase get() {
      return Preconditions.checkNotNull(appComponent.localizationUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for user settings; three memoized factories read it, and each asks it
   * once when it first builds.
   */
  private static class SettingUsecaseProvider
      implements Provider<UserSettingUsecase> {
    private final AppComponent appComponent;

    SettingUsecaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserSettingUsecase get() {
      return Preconditions.checkNotNull(appComponent.settingUsecase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both view model factories with the parent's speechService.
   */
  private static class SpeechServiceProvider implements Provider<TtsService> {
    private final AppComponent appComponent;

    SpeechServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TtsService get() {
      return Preconditions.checkNotNull(appComponent.speechService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
