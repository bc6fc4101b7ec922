/*
 * Supplies FeedbackComponent with the feedback screen's objects: a drawer view model set to the
 * feedback menu item, the feedback view model, and a customer-care repository that reaches the
 * network through a Retrofit-backed remote source. Each provider is @ActivityScope, so one
 * FeedbackComponent hands out a single instance of each. Inputs such as Retrofit and the usecases
 * are not bound here and must be resolvable elsewhere in the graph, such as the AppComponent
 * dependency.
 */
package com.eldelin.expressions.injection.feedback

import com.eldelin.expressions.data.customercare.CustomerCareRepositoryImpl
import com.eldelin.expressions.data.customercare.remote.FeedbackRemoteDataSourceImpl
import com.eldelin.expressions.domain.ApplicationService
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.customercare.CustomerCareRepository
import com.eldelin.expressions.domain.customercare.FeedbackUsecase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.injection.ActivityScope
import com.eldelin.expressions.presentation.feedback.viewmodels.FeedbackViewModel
import com.eldelin.expressions.presentation.feedback.viewmodels.FeedbackViewModelImpl
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.DrawerViewModel
import com.eldelin.expressions.presentation.shared.drawer.viewmodels.IDrawerViewModel

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class FeedbackModule {

    @ActivityScope
    @Provides
    fun providesDrawerViewModel(
        drawerService: IDrawerService,
        localizationUsecase: LocalizationUsecase,
        authorizedUserUsecase: AuthorizedUserUsecase
    ): IDrawerViewModel {

        // The first argument sets MENU_FEEDBACK as the drawer item this screen's drawer view model
        // is created for.
        return DrawerViewModel(
            DrawerItemUiModel.MENU_FEEDBACK,
            drawerService,
            localizationUsecase,
            authorizedUserUsecase
        )
    }

    @ActivityScope
    @Provides
    fun providesViewModel(
        applicationService: ApplicationService,
        feedbackUsecase: FeedbackUsecase,
        localizationUsecase: LocalizationUsecase
    ): FeedbackViewModel {

        return FeedbackViewModelImpl(
            applicationService = applicationService,
            feedbackUsecase = feedbackUsecase,
            localizationUsecase = localizationUsecase
        )
    }

    @ActivityScope
    @Provides
    fun providesCustomerCareRepository(
        retrofit: Retrofit
    ): CustomerCareRepository {

        // The remote source is built inline rather than injected, so it exists only inside the
        // repository this provider returns.
        val remoteDataSource = FeedbackRemoteDataSourceImpl(retrofit)

        return CustomerCareRepositoryImpl(remoteDataSource)
    }
}
