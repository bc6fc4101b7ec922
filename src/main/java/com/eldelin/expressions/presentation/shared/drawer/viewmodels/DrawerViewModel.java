/*
 * Supplies the navigation drawer's rows to a list view, turning positions into row types, menu
 * ids, localized titles and count badges. In regular mode the rows are a header, the primary
 * items, one separator and the secondary items; in account mode they are the header and the
 * account items. Item lists and counts come from IDrawerService, and the account flag chooses
 * which lists are read. A subscription on the io scheduler follows user changes, zeroes two counts
 * and signals through mDataChanged. onDrawerMenuChanged merges those signals with the service's
 * count changes and debounces them, so the view knows when to reload rows.
 */
package com.eldelin.expressions.presentation.shared.drawer.viewmodels;

import com.eldelin.expressions.data.core.EventBus;
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;
import com.eldelin.expressions.presentation.shared.drawer.IDrawerService;
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemAccountViewModel;
import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel;
import com.eldelin.expressions.presentation.shared.drawer.uimodels.IDrawerItemAccountViewModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DrawerViewModel implements IDrawerViewModel {

    private final IDrawerService mDrawerService;
    private final LocalizationUsecase localizationUsecase;
    /**
     * Chooses between the account layout and the regular layout; volatile because the io-thread
     * subscriber can reset it while callers read it.
     */
    private volatile boolean mAccountMode;
    private final int mMenuId;
    private final AuthorizedUserUsecase mAuthorizedUserUsecase;

    /**
     * Emits -1 after a mode change and 0 after a user change; its values are only merged into
     * onDrawerMenuChanged.
     */
    private final EventBus<Integer> mDataChanged;
    private volatile AuthorizedUser mUser;

    public DrawerViewModel(
            int menuId,
            IDrawerService drawerService,
            LocalizationUsecase localizationUsecase,
            AuthorizedUserUsecase authorizedUserUsecase) {
        mDrawerService = drawerService;
        this.localizationUsecase = localizationUsecase;
        mAccountMode = false;
        mMenuId = menuId;
        mAuthorizedUserUsecase = authorizedUserUsecase;

        mDataChanged = new EventBus<>(PublishSubject.create());

        // Baseline for the subscriber; if it is null, the first change only records the new user
        // and sends no redraw signal.
        mUser = authorizedUserUsecase.getAuthorizedUser();

        // Every later user change (the stream first repeats the user read above) zeroes the counts
        // for menu ids 3 and 4. When a user was already known, it also signals a redraw through
        // mDataChanged.
        Flowable<AuthorizedUser> observable = authorizedUserUsecase.observeAuthorizedUser().skip(1);
        addDisposable(
                observable.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<AuthorizedUser>() {
                            @Override
                            public void accept(AuthorizedUser authorizedUser) throws Exception {
                                mDrawerService.setCountOf(DrawerItemUiModel.MENU_FAVORITES, 0);
                                mDrawerService.setCountOf(DrawerItemUiModel.MENU_MY_LISTINGS, 0);

                                if (mUser == null) {
                                    mUser = authorizedUser;
                                } else {
                                    // Leaving account mode when the user stops being trusted
                                    if (mUser.isTrusted() && !authorizedUser.isTrusted()) {
                                        mAccountMode = false;
                                        if (mAccountViewModel != null) {
                                            mAccountViewModel.setAccountMode(false);
                                        }
                                    }
                                    mUser = authorizedUser;
                                    mDataChanged.send(0);
                                }
                            }
                        }));
    }

    @Override
    public int getDrawerItemCount() {
        if (mAccountMode) {
            // One header row plus each account item, with no separator row in this mode.
            return 1 + mDrawerService.getAccountItems().size();
        }

        // The 2 covers the header and the separator, e.g. 3 primary and 2 secondary items give 7
        // rows.
        return 2 + mDrawerService.getPrimaryItems().size() + mDrawerService.getSecondaryItems().size();
    }

    @Override
    public int getCurrentDrawerMenuId() {
        return mMenuId;
    }

    /**
     * Stays null until getAccountViewModel is first called, which is why every mode setter checks
     * it before use.
     */
    private DrawerItemAccountViewModel mAccountViewModel;

    @Override
    public IDrawerItemAccountViewModel getAccountViewModel() {
        if (mAccountViewModel == null) {
            mAccountViewModel = new DrawerItemAccountViewModel(mAuthorizedUserUsecase, localizationUsecase);
        }
        return mAccountViewModel;
    }

    @Override
    public boolean isLoggedIn() {
        // Reads the user from the use case on each call instead of the cached mUser.
        return mAuthorizedUserUsecase.getAuthorizedUser().isTrusted();
    }

    @Override
    public void closeDrawer() {
        mAccountMode = false;
        if (mAccountViewModel != null) {
            mAccountViewModel.setAccountMode(false);
        }
        // The view model keeps following user changes, so a later sign-out still leaves account mode.
        mDataChanged.send(-1);
    }

    @Override
    public DrawerItemUiModel getDrawerItem(int position) {
        // A new model on each call; rows that are not drawer items get id 0 from getMenuId.
        DrawerItemUiModel model = new DrawerItemUiModel();

        model.id = getMenuId(position);
        model.title = getTitle(model.id);
        model.isSelected = model.id == getCurrentDrawerMenuId();

        int count = mDrawerService.getCountOf(model.id);
        // Badge text, e.g. 1500 gives "999+", 42 gives "42", and 0 or a negative count gives null,
        // meaning no badge.
        if (count > 999) {
            model.itemCountText = "999+";
        } else if (count > 0) {
            model.itemCountText = String.format(Locale.getDefault(), "%d", count);
        } else {
            model.itemCountText = null;
        }

        return model;
    }

    @DrawerItemType
    @Override
    public int getDrawerItemType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (mAccountMode) {
            return TYPE_DRAWER_ITEM;
        }
        // With 3 primary items, positions 1 to 3 are primary, position 4 is the separator and
        // positions from 5 on are secondary.
        if (position - 1 == mDrawerService.getPrimaryItems().size()) {
            return TYPE_SEPARATE;
        }
        return TYPE_DRAWER_ITEM;
    }

    @Override
    public Flowable<Integer> onDrawerMenuChanged() {
        // Signals that arrive less than 100 ms apart come out as a single emission, the last one.
        return Flowable.merge(mDrawerService.onCountChange(), mDataChanged.asFlowable())
                .debounce(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void toggleAccountMode() {
        // The header model follows the new mode, and -1 tells observers to reload the rows.
        mAccountMode = !mAccountMode;
        if (mAccountViewModel != null) {
            mAccountViewModel.setAccountMode(mAccountMode);
        }
        mDataChanged.send(-1);
    }

    private int getMenuId(int position) {
        int type = getDrawerItemType(position);

        if (type != TYPE_DRAWER_ITEM) {
            return 0;
        }

        // Removes the header row so the position indexes into the item lists.
        position--;
        if (mAccountMode) {
            // In account mode we don't have any separate element to be skipped
            if (position < mDrawerService.getAccountItems().size()) {
                return mDrawerService.getAccountItems().get(position);
            }
        } else {
            // In regular mode we have position of separate in what should be count of primary items
            if (position < mDrawerService.getPrimaryItems().size()) {
                return mDrawerService.getPrimaryItems().get(position);
            }

            // Recalculate position of secondary item in menu items list.
            // It is reduced not only by count of primary items but also by separate position
            position = position - mDrawerService.getPrimaryItems().size() - 1;
            if (position < mDrawerService.getSecondaryItems().size()) {
                return mDrawerService.getSecondaryItems().get(position);
            }
        }

        // Positions past the end of the lists fall back to id 0.
        return 0;
    }

    private String getTitle(int drawerMenuId) {
        // Maps each known menu id to a localized string by its key; any other id throws, so every
        // id the service returns must be listed here.
        switch (drawerMenuId) {
            case DrawerItemUiModel.MENU_EXPRESSION:
                return localizationUsecase.localize("Expressions");
            case DrawerItemUiModel.MENU_FAVORITES:
                return localizationUsecase.localize("menu.favorites");
            case DrawerItemUiModel.MENU_MY_LISTINGS:
                return localizationUsecase.localize("mylistings.title");
            case DrawerItemUiModel.MENU_MORE_APPS:
                return localizationUsecase.localize("menu.moreapps");
            case DrawerItemUiModel.MENU_FEEDBACK:
                return localizationUsecase.localize("menu.feedback");
            case DrawerItemUiModel.MENU_ABOUT:
                return localizationUsecase.localize("menu.about");
            case DrawerItemUiModel.MENU_CHANGE_LANGUAGE:
                return localizationUsecase.localize("menu.changelanguage");
            case DrawerItemUiModel.MENU_ACCOUNT_LOGOUT:
                return localizationUsecase.localize("Sign out");
            case DrawerItemUiModel.MENU_SETTINGS:
                return localizationUsecase.localize("Settings");
        }
        throw new RuntimeException(String.format(Locale.getDefault(), "MenuId <%d> hasn't had a title", drawerMenuId));
    }

    private CompositeDisposable mDisposables;

    /**
     * Both overloads create the composite lazily.
     */
    protected <T> void addDisposable(Observable<T> o, Consumer<T> onNext, Consumer<Throwable> onError) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(o.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(onNext, onError));
    }

    protected void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
}
