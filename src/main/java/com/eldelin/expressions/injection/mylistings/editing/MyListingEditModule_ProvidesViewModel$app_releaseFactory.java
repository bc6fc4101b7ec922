/*
 * Supplies the edit screen's view model by gathering six dependencies and passing them to the
 * module's provider method. The providers are stored when the factory is created and read only
 * inside get(), in a fixed order. Creating the factory therefore builds nothing, and a failing
 * provider stops the call before the module is reached. The factory keeps no instance; the
 * component wraps it in DoubleCheck, so one view model is shared by every activity that component
 * injects.
 */
package com.eldelin.expressions.injection.mylistings.editing;

import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.domain.mylistings.EditListingUsecase;
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditErrorUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditPhraseUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditUiModelTransformer;
import com.eldelin.expressions.presentation.mylistings.editing.viewmodels.MyListingEditViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyListingEditModule_ProvidesViewModel$app_releaseFactory
    implements Factory<MyListingEditViewModel> {
  private final MyListingEditModule module;

  /**
   * Supplies the use case for loading a listing; the component passes an adapter that asks the
   * parent component on every get().
   */
  private final Provider<GetMyListingUsecase> getMyListingUsecaseProvider;

  /**
   * Supplies the use case for saving edits; the component passes a double-checked provider here,
   * so repeated get() calls yield one object.
   */
  private final Provider<EditListingUsecase> editListingUsecaseProvider;

  private final Provider<LocalizationUsecase> localizationUsecaseProvider;

  private final Provider<MyListingEditUiModelTransformer> transformerProvider;

  /**
   * The UI model transformer also reaches the phrase transformer through its own factory. With the
   * component's wiring, both get the same phrase transformer instance.
   */
  private final Provider<MyListingEditPhraseUiModelTransformer> phraseTransformerProvider;

  private final Provider<MyListingEditErrorUiModelTransformer>
      errorTransformerProvider;

  /**
   * Only stores references and checks none of them for null, so a null provider shows up as
   * NullPointerException only when get() runs.
   */
  public MyListingEditModule_ProvidesViewModel$app_releaseFactory(
      MyListingEditModule module,
      Provider<GetMyListingUsecase> getMyListingUsecaseProvider,
      Provider<EditListingUsecase> editListingUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<MyListingEditUiModelTransformer> transformerProvider,
      Provider<MyListingEditPhraseUiModelTransformer> phraseTransformerProvider,
      Provider<MyListingEditErrorUiModelTransformer>
          errorTransformerProvider) {
    this.module = module;
    this.getMyListingUsecaseProvider = getMyListingUsecaseProvider;
    this.editListingUsecaseProvider = editListingUsecaseProvider;
    this.localizationUsecaseProvider = localizationUsecaseProvider;
    this.transformerProvider = transformerProvider;
    this.phraseTransformerProvider = phraseTransformerProvider;
    this.errorTransformerProvider = errorTransformerProvider;
  }

  @Override
  public MyListingEditViewModel get() {
    // Dependencies are resolved left to right in parameter order: listing loader, edit use case,
    // localization, UI transformer, phrase transformer, error transformer. An exception from any
    // of them leaves the later ones unrequested.
    return proxyProvidesViewModel$app_release(
        module,
        getMyListingUsecaseProvider.get(),
        editListingUsecaseProvider.get(),
        localizationUsecaseProvider.get(),
        transformerProvider.get(),
        phraseTransformerProvider.get(),
        errorTransformerProvider.get());
  }

  /**
   * The component calls this once in initialize, passing providers in the same order as the
   * constructor parameters.
   */
  public static MyListingEditModule_ProvidesViewModel$app_releaseFactory create(
      MyListingEditModule module,
      Provider<GetMyListingUsecase> getMyListingUsecaseProvider,
      Provider<EditListingUsecase> editListingUsecaseProvider,
      Provider<LocalizationUsecase> localizationUsecaseProvider,
      Provider<MyListingEditUiModelTransformer> transformerProvider,
      Provider<MyListingEditPhraseUiModelTransformer> phraseTransformerProvider,
      Provider<MyListingEditErrorUiModelTransformer>
          errorTransformerProvider) {
    return new MyListingEditModule_ProvidesViewModel$app_releaseFactory(
        module,
        getMyListingUsecaseProvider,
        editListingUsecaseProvider,
        localizationUsecaseProvider,
        transformerProvider,
        phraseTransformerProvider,
        errorTransformerProvider);
  }

  /**
   * Lets a caller build a view model from ready instances without any providers. The module's
   * result must not be null, or NullPointerException is thrown with the message below.
   */
  public static MyListingEditViewModel proxyProvidesViewModel$app_release(
      MyListingEditModule instance,
      GetMyListingUsecase getMyListingUsecase,
      EditListingUsecase editListingUsecase,
      LocalizationUsecase localizationUsecase,
      MyListingEditUiModelTransformer transformer,
      MyListingEditPhraseUiModelTransformer phraseTransformer,
      MyListingEditErrorUiModelTransformer errorTransformer) {
    return Preconditions.checkNotNull(
        instance.providesViewModel$app_release(
            getMyListingUsecase,
            editListingUsecase,
            localizationUsecase,
            transformer,
            phraseTransformer,
            errorTransformer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
