package com.eldelin.expressions.injection.mylistings.list

import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.mylistings.DeleteListingUsecase
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase
import com.eldelin.expressions.domain.mylistings.MyListingRepository
import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListEmptyUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListEmptyUiModelTransformerImpl
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListUiModelTransformer
import com.eldelin.expressions.presentation.mylistings.list.transformers.MyListingListUiModelTransformerImpl
import com.eldelin.expressions.presentation.mylistings.list.viewmodels.MyListingListViewModel
import com.eldelin.expressions.presentation.mylistings.list.viewmodels.MyListingListViewModelImpl
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.DrawerViewModel
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel

import dagger.Module
import dagger.Provides

/** Dagger module for [MyListingListActivity] */
@Module
class MyListingListModule {

    /** Provides the data viewModel for [MyListingListActivity]. */
    @Provides
    @ActivityScope
    fun providesViewModel(
        getMyListingUsecase: GetMyListingUsecase,
        deleteListingUsecase: DeleteListingUsecase,
        authorizedUserUsecase: AuthorizedUserUsecase,
        localizationUsecase: LocalizationUsecase,
        uiModelTransformer: MyListingListUiModelTransformer,
        emptyUiModelTransformer: MyListingListEmptyUiModelTransformer
    ): MyListingListViewModel =
        MyListingListViewModelImpl(
            getMyListingUsecase = getMyListingUsecase,
            deleteListingUsecase = deleteListingUsecase,
            authorizedUserUsecase = authorizedUserUsecase,
            localizationUsecase = localizationUsecase,
            uiModelTransformer = uiModelTransformer,
            emptyUiModelTransformer = emptyUiModelTransformer
        )

    /** Provides the drawer viewModel for [MyListingListActivity]. */
    @Provides
    @ActivityScope
    fun providesDrawerViewModel(
        drawerService: IDrawerService,
        localizationUsecase: LocalizationUsecase,
        authorizedUserUsecase: AuthorizedUserUsecase
    ): IDrawerViewModel =
        DrawerViewModel(
            DrawerItemUiModel.MENU_MY_LISTINGS,
            drawerService,
            localizationUsecase,
            authorizedUserUsecase
        )

    /** Provides the ui transformer for [MyListingListActivity]. */
    @Provides
    @ActivityScope
    fun providesUiTransformer(): MyListingListUiModelTransformer =
        MyListingListUiModelTransformerImpl()

    /** Provides the ui transformer for [MyListingListActivity] when
     * the list is empty. */
    @Provides
    @ActivityScope
    fun providesEmptyUiTransformer(
        getAuthorizedUserUsecase: AuthorizedUserUsecase,
        localizationUsecase: LocalizationUsecase
    ): MyListingListEmptyUiModelTransformer =
        MyListingListEmptyUiModelTransformerImpl(
            getAuthorizedUserUsecase = getAuthorizedUserUsecase,
            localizationUsecase = localizationUsecase
        )

    /** Provides the delete listing use case for the [MyListingListActivity]. */
    @Provides
    @ActivityScope
    fun providesDeleteListingUsecase(
        repository: MyListingRepository,
        authorizationRepository: AuthorizationRepository
    ): DeleteListingUsecase =
        DeleteListingUsecase(
            repository = repository,
            authorizationRepository = authorizationRepository
        )
}
