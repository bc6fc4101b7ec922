/*
 * Provides the listing usecase under MyListingScope, so one GetMyListingUsecase per
 * MyListingComponent is shared by every screen built on that component.
 */
package com.eldelin.expressions.injection.mylistings

import com.eldelin.expressions.domain.authorization.AuthorizationRepository
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase
import com.eldelin.expressions.domain.mylistings.MyListingRepository

import dagger.Module
import dagger.Provides

@Module
class MyListingModule {

    @MyListingScope
    @Provides
    fun providesGetMyListingUsecase(
        repository: MyListingRepository,
        authorizationRepository: AuthorizationRepository
    ): GetMyListingUsecase {

        // Neither repository is bound in this module; both must be resolvable elsewhere in the
        // graph, such as the AppComponent dependency.
        return GetMyListingUsecase(
            repository = repository,
            authorizationRepository = authorizationRepository
        )
    }
}
