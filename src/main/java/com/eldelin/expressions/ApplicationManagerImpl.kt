/*
 * While started, keeps four RxJava subscriptions in one CompositeDisposable. Two of them log when
 * the favorites user or the my-listings user changes. The other two push counts into the drawer
 * service: the favorites count comes from each favorites emission, and the listings count comes
 * from a fresh fetch on each change signal. All the work is subscribed and observed on the io
 * scheduler, and stop disposes the composite.
 */
package com.eldelin.expressions

import com.eldelin.expressions.domain.expressions.favorites.FavoriteUserUsecase
import com.eldelin.expressions.domain.expressions.favorites.GetFavoriteUsecase
import com.eldelin.expressions.domain.mylistings.GetMyListingUsecase
import com.eldelin.expressions.domain.mylistings.MyListingUserUsecase
import com.eldelin.expressions.presentation.core.utils.safetyDispose
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ApplicationManagerImpl(
    private val drawerService: IDrawerService,
    private val favoriteUserUsecase: FavoriteUserUsecase,
    private val getFavoriteUsecase: GetFavoriteUsecase,
    private val myListingUserUsecase: MyListingUserUsecase,
    private val getMyListingUsecase: GetMyListingUsecase
) : ApplicationManager {
    /**
     * Null before the first start and after stop.
     */
    private var mDisposables: CompositeDisposable? = null

    override fun start() {
        // Each start builds a new composite, and stop later disposes it.
        mDisposables = CompositeDisposable().apply {
            // An error is logged and ends this subscription, so later user changes go unlogged
            // until start runs again.
            add(
                favoriteUserUsecase.observeUserChanges()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                        {
                            Timber.i("Favorite user changed: ${it.username}")
                        },
                        {
                            Timber.e(it, it.localizedMessage)
                        }
                    )
            )
            add(
                myListingUserUsecase.observeUserChanges()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                        {
                            Timber.i("MyListing user changed: ${it.username}")
                        },
                        {
                            Timber.e(it, it.localizedMessage)
                        }
                    )
            )
            // Each favorites emission becomes a one-off drawer update, so a result with 3 items
            // sets the favorites entry to 3.
            add(
                getFavoriteUsecase.observeFavorites()
                    .flatMapCompletable {
                        Completable.fromAction {
                            // drawer entry of the favorites
                            drawerService.setCountOf(
                                DrawerItemUiModel.MENU_FAVORITES,
                                it.results.count()
                            )
                        }
                    }
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe()
            )
            // The change emission is only a trigger; the count comes from the list that get()
            // returns.
            add(
                getMyListingUsecase.observeChanges()
                    .flatMapSingle {
                        // flatMapSingle merges fetches, so overlapping fetches can finish in any
                        // order and the last to finish sets the count.
                        getMyListingUsecase.get()
                    }
                    .flatMapCompletable {
                        Completable.fromAction {
                            // drawer entry of the user's listings
                            drawerService.setCountOf(
                                DrawerItemUiModel.MENU_MY_LISTINGS,
                                it.count()
                            )
                        }
                    }
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe()
            )
        }
    }

    /**
     * After disposal the reference is dropped so that the next start builds a new composite.
     */
    override fun stop() {
        safetyDispose(mDisposables)
        mDisposables = null
    }
}
