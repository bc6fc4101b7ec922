/*
 * Holds the drawer's fixed menu id lists and each menu's badge count. Counts are read and written
 * through an IDrawerStore. Each change is announced by sending the menu id on an event bus backed
 * by a PublishSubject, so onCountChange listeners learn which menu changed and then read the new
 * value with getCountOf.
 */
package com.eldelin.expressions.presentation.shared.drawer;

import static com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel.MENU_ACCOUNT_LOGOUT;
import static com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel.MENU_EXPRESSION;
import static com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel.MENU_FAVORITES;
import static com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel.MENU_FEEDBACK;
import static com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel.MENU_MORE_APPS;
import static com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel.MENU_MY_LISTINGS;
import static com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel.MENU_SETTINGS;

import com.eldelin.expressions.data.core.EventBus;

import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class DrawerService implements IDrawerService {

    private final IDrawerStore mStore;
    private final EventBus<Integer> mCountChange;
    private final List<Integer> mPrimaryItems;
    private final List<Integer> mSecondaryItems;
    private final List<Integer> mAccountItems;

    public DrawerService(IDrawerStore store) {

        mCountChange = new EventBus<>(PublishSubject.create());
        mStore = store;

        // Filled once here. The getters return these same list instances, so a change made by one
        // caller is seen by every later caller.
        mPrimaryItems = new ArrayList<>();
        mSecondaryItems = new ArrayList<>();
        mAccountItems = new ArrayList<>();

        mPrimaryItems.add(MENU_EXPRESSION);
        mPrimaryItems.add(MENU_FAVORITES);
        mPrimaryItems.add(MENU_MY_LISTINGS);

        mSecondaryItems.add(MENU_FEEDBACK);
        mSecondaryItems.add(MENU_MORE_APPS);
        mSecondaryItems.add(MENU_SETTINGS);

        mAccountItems.add(MENU_ACCOUNT_LOGOUT);

    }

    @Override
    public Flowable<Integer> onCountChange() {
        return mCountChange.asFlowable();
    }

    @Override
    public List<Integer> getPrimaryItems() {
        return mPrimaryItems;
    }

    @Override
    public List<Integer> getSecondaryItems() {
        return mSecondaryItems;
    }

    @Override
    public List<Integer> getAccountItems() {
        return mAccountItems;
    }

    @Override
    public int getCountOf(int menuId) {
        // Blocks until the store emits its first value. A failed load gives 0 through
        // onErrorReturnItem, and a load that completes without a value gives 0 through the
        // blockingFirst default.
        return mStore.loadCountOf(menuId)
                .onErrorReturnItem(0)
                .blockingFirst(0);
    }

    @Override
    public void setCountOf(int menuId, int count) {
        // Stores and announces only a real change. With 3 stored, setCountOf(id, 3) does nothing,
        // while setCountOf(id, 5) stores 5 and then sends id.
        if(getCountOf(menuId) != count) {
            mStore.storeCountOf(menuId, count);
            mCountChange.send(menuId);
        }
    }

}
