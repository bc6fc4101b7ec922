/*
 * Supplies the expressions screen's objects by constructing them explicitly rather than by binding
 * interfaces. The main view model and the drawer view model are activity-scoped, so within one
 * ExpressionComponent each is built once and then shared. The topic card transformer is rebuilt
 * for every request. Use cases and services arrive as parameters, so they must be reachable
 * through AppComponent or an injectable constructor.
 */
package com.eldelin.expressions.injection.expressions

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.expressions.ExpressionUsecase
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase
import com.eldelin.expressions.domain.expressions.favorites.ToggleFavoriteUsecase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.masterdata.MasterDataUsecase
import com.eldelin.expressions.domain.services.DataFormatService
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase
import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.expressions.ExpressionViewModel
import com.eldelin.expressions.presentation.expressions.ExpressionViewModelImpl
import com.eldelin.expressions.presentation.expressions.transformers.ExpressionTransformerImpl
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.DrawerViewModel
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformerImpl

import dagger.Module
import dagger.Provides

@Module
internal class ExpressionModule {

    /**
     * Arguments are passed by position, so they must follow the order of ExpressionViewModelImpl's
     * constructor. The transformer is requested as the concrete ExpressionTransformerImpl, so
     * Dagger must be able to build that class directly, and no interface binding for it is needed.
     */
    @ActivityScope
    @Provides
    fun providesViewModel(
        expressionUsecase: ExpressionUsecase,
        observeSocialUsecase: ObserveSocialUsecase,
        getStatisticUsecase: GetStatisticUsecase,
        addLikeUsecase: AddLikeUsecase,
        deleteLikeUsecase: DeleteLikeUsecase,
        toggleFavoriteUsecase: ToggleFavoriteUsecase,
        authorizedUserUsecase: AuthorizedUserUsecase,
        masterDataUsecase: MasterDataUsecase,
        transformer: ExpressionTransformerImpl
    ): ExpressionViewModel =
        ExpressionViewModelImpl(
            expressionUsecase,
            observeSocialUsecase,
            getStatisticUsecase,
            addLikeUsecase,
            deleteLikeUsecase,
            toggleFavoriteUsecase,
            authorizedUserUsecase,
            masterDataUsecase,
            transformer
        )

    /**
     * The first argument fixes which drawer entry counts as the current one. This screen passes
     * MENU_EXPRESSION, while the favorites module passes MENU_FAVORITES to the same constructor.
     */
    @ActivityScope
    @Provides
    fun providesDrawerViewModel(
        drawerService: IDrawerService,
        localizationUsecase: LocalizationUsecase,
        authorizedUserUsecase: AuthorizedUserUsecase
    ): IDrawerViewModel =
        DrawerViewModel(
            // drawer item selected on this screen
            DrawerItemUiModel.MENU_EXPRESSION,
            drawerService,
            localizationUsecase,
            authorizedUserUsecase
        )

    /**
     * Unscoped, so every injection point that asks for TopicCardUiModelTransformer gets its own
     * new instance.
     */
    @Provides
    fun providesTopicUiModelTransformer(
        favoriteUsecase: GetFavoriteUsecase,
        getStatisticUsecase: GetStatisticUsecase,
        dataFormatService: DataFormatService
    ): TopicCardUiModelTransformer =
        TopicCardUiModelTransformerImpl(
            favoriteUsecase,
            getStatisticUsecase,
            dataFormatService
        )
}
