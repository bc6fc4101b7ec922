/*
 * Contract that the drawer adapter reads: row count, row type and item model for each position,
 * the selected menu id, the header's account model, a redraw stream, and actions to close the
 * drawer or switch account mode.
 */
package com.eldelin.expressions.presentation.shared.drawer.viewmodels;

import com.eldelin.expressions.presentation.shared.drawer.uimodels.DrawerItemUiModel;
import com.eldelin.expressions.presentation.shared.drawer.uimodels.IDrawerItemAccountViewModel;

import io.reactivex.Flowable;

public interface IDrawerViewModel {
    /**
     * Row kinds returned by getDrawerItemType, which the adapter also uses as its view types.
     */
    int TYPE_HEADER = 0;
    int TYPE_SEPARATE = 1;
    int TYPE_DRAWER_ITEM = 2;

    @interface DrawerItemType {
    }

    int getDrawerItemCount();
    int getCurrentDrawerMenuId();
    IDrawerItemAccountViewModel getAccountViewModel();
    boolean isLoggedIn();

    void closeDrawer();

    DrawerItemUiModel getDrawerItem(int position);
    int getDrawerItemType(int position);
    Flowable<Integer> onDrawerMenuChanged();
    void toggleAccountMode();
}
