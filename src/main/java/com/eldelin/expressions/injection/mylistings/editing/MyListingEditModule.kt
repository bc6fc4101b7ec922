/*
 * Builds the listing edit screen's view model and its helpers for MyListingEditComponent. The view
 * model draws on the listing-wide GetMyListingUsecase from MyListingComponent, a per-activity
 * EditListingUsecase, and three UI model transformers, each built with LocalizationUsecase.
 * Because every provider is @ActivityScope, one component gives out a single phrase transformer,
 * which the view model and the UI model transformer then share.
 */
package com.eldelin.expressions.injection.mylistings.editing

import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.mylistings.EditListingUsecase
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase
import com.eldelin.expressions.domain.mylistings.MyListingRepository
import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditErrorUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditErrorUiModelTransformerImpl
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditPhraseUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditPhraseUiModelTransformerImpl
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.editing.transformers.MyListingEditUiModelTransformerImpl
import com.eldelin.expressions.presentation.mylistings.editing.viewmodels.MyListingEditViewModel
import com.eldelin.expressions.presentation.mylistings.editing.viewmodels.MyListingEditViewModelImpl

import dagger.Module
import dagger.Provides

/**
 * The module takes a listing id in its constructor, so Dagger cannot create it and the component's
 * builder must be given an instance explicitly.
 */
@Module
class MyListingEditModule (private val mId: Long) {

    @ActivityScope
    @Provides
    internal fun providesViewModel(
        getMyListingUsecase: GetMyListingUsecase,
        editListingUsecase: EditListingUsecase,
        localizationUsecase: LocalizationUsecase,
        transformer: MyListingEditUiModelTransformer,
        phraseTransformer: MyListingEditPhraseUiModelTransformer,
        errorTransformer: MyListingEditErrorUiModelTransformer
    ): MyListingEditViewModel {

        // The transformer instances passed here are also injected into other providers, because
        // each is cached once per component.
        return MyListingEditViewModelImpl(
            getMyListingUsecase = getMyListingUsecase,
            editListingUsecase = editListingUsecase,
            localizationUsecase = localizationUsecase,
            transformer = transformer,
            phraseTransformer = phraseTransformer,
            errorTransformer = errorTransformer
        )
    }

    /**
     * It is scoped to the activity, not shared across listing screens.
     */
    @ActivityScope
    @Provides
    internal fun providesEditListingUsecase(
        repository: MyListingRepository,
        authorizationRepository: AuthorizationRepository
    ): EditListingUsecase {

        // Takes the same two repositories that MyListingModule hands to GetMyListingUsecase.
        return EditListingUsecase(
            repository = repository,
            authorizationRepository = authorizationRepository
        )
    }

    @ActivityScope
    @Provides
    internal fun providesEditUiModelTransformer(
        phraseTransformer: MyListingEditPhraseUiModelTransformer,
        localizationUsecase: LocalizationUsecase
    ): MyListingEditUiModelTransformer {

        // Depends on the phrase transformer, so Dagger creates that first; the result wraps the
        // same instance the view model receives.
        return MyListingEditUiModelTransformerImpl(
            phraseTransformer = phraseTransformer,
            localizationUsecase = localizationUsecase
        )
    }

    @ActivityScope
    @Provides
    internal fun providesEditPhraseUiModelTransformer(
        localizationUsecase: LocalizationUsecase
    ): MyListingEditPhraseUiModelTransformer {

        return MyListingEditPhraseUiModelTransformerImpl(
            localizationUsecase = localizationUsecase
        )
    }

    @ActivityScope
    @Provides
    internal fun providesEditErrorUiModelTransformer(
        localizationUsecase: LocalizationUsecase
    ): MyListingEditErrorUiModelTransformer {

        // Like the phrase transformer, it needs only LocalizationUsecase, so it can be built
        // without the other providers.
        return MyListingEditErrorUiModelTransformerImpl(
            localizationUsecase =localizationUsecase
        )
    }
}
