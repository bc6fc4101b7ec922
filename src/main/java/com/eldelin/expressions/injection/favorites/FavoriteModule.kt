/*
 * Assembles the favorites screen: its view model, its drawer view model and two transformers. The
 * view model is built from use cases plus two transformers that this module also provides.
 * Requesting FavoriteViewModel therefore first creates a TopicCardUiModelTransformerImpl and a
 * FavoriteTransformerImpl. The error transformer is not provided here, so it must come from
 * AppComponent's exposed bindings or an injectable constructor.
 */
package com.eldelin.expressions.injection.favorites

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.expressions.ExpressionUsecase
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase
import com.eldelin.expressions.domain.expressions.favorites.RemoveFavoriteUsecase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.domain.services.DataFormatService
import com.eldelin.expressions.domain.socials.likes.AddLikeUsecase
import com.eldelin.expressions.domain.socials.likes.DeleteLikeUsecase
import com.eldelin.expressions.domain.socials.statistics.GetStatisticUsecase
import com.eldelin.expressions.domain.socials.statistics.ObserveSocialUsecase
import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.favorites.transformers.FavoriteTransformer
import com.eldelin.expressions.presentation.favorites.transformers.FavoriteTransformerImpl
import com.eldelin.expressions.presentation.favorites.viewmodels.FavoriteViewModel
import com.eldelin.expressions.presentation.favorites.viewmodels.FavoriteViewModelImpl
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.DrawerViewModel
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel
import com.eldelin.expressions.presentation.shared.exceptions.transformers.ExceptionUiModelTransformer
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformer
import com.eldelin.expressions.presentation.shared.expressions.transformers.TopicCardUiModelTransformerImpl

import dagger.Module
import dagger.Provides

@Module
internal class FavoriteModule {

    /**
     * Activity-scoped: the first request within a FavoriteComponent builds the view model and
     * caches it. The transformers passed in therefore stay fixed for that component's lifetime,
     * even though their own providers are unscoped. Arguments are positional and must follow
     * FavoriteViewModelImpl's constructor order.
     */
    @ActivityScope
    @Provides
    fun providesViewModel(
        observeSocialUsecase: ObserveSocialUsecase,
        localizationUsecase: LocalizationUsecase,
        getFavoriteUsecase: GetFavoriteUsecase,
        removeFavoriteUsecase: RemoveFavoriteUsecase,
        addLikeUsecase: AddLikeUsecase,
        deleteLikeUsecase: DeleteLikeUsecase,
        authorizedUserUsecase: AuthorizedUserUsecase,
        expressionUsecase: ExpressionUsecase,
        topicCardUiModelTransformer: TopicCardUiModelTransformer,
        transformer: FavoriteTransformer,
        errorTransformer: ExceptionUiModelTransformer
    ): FavoriteViewModel =
        FavoriteViewModelImpl(
            observeSocialUsecase,
            localizationUsecase,
            getFavoriteUsecase,
            removeFavoriteUsecase,
            addLikeUsecase,
            deleteLikeUsecase,
            authorizedUserUsecase,
            expressionUsecase,
            topicCardUiModelTransformer,
            transformer,
            errorTransformer
        )

    /**
     * Same drawer setup as the expressions screen, except that MENU_FAVORITES marks the favorites
     * entry as the current one.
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
            DrawerItemUiModel.MENU_FAVORITES,
            drawerService,
            localizationUsecase,
            authorizedUserUsecase
        )

    /**
     * Matches the provider in ExpressionModule, and being unscoped it yields a fresh instance per
     * request.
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

    /**
     * Answers every FavoriteTransformer request in this graph, including the view model's, with a
     * new FavoriteTransformerImpl that depends only on the localization use case.
     */
    @Provides
    fun providesFavoriteEmptyUiModelTransformer(
        localizationUsecase: LocalizationUsecase
    ): FavoriteTransformer = FavoriteTransformerImpl(localizationUsecase)
}
