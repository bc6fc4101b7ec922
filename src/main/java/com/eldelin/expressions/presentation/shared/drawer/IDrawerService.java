/*
 * Drawer menu contract: fixed id lists for three sections, a count per menu, and a stream of menu
 * ids whose count changed.
 */
package com.eldelin.expressions.presentation.shared.drawer;

import io.reactivex.Flowable;

import java.util.List;

public interface IDrawerService {

    Flowable<Integer> onCountChange();

    List<Integer>  getPrimaryItems();
    List<Integer> getSecondaryItems();
    List<Integer> getAccountItems();

    int getCountOf(int menuId);
    void setCountOf(int menuId, int count);

}
