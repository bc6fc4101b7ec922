/*
 * Loads and saves a drawer menu's count, keyed by menu id.
 */
package com.eldelin.expressions.presentation.shared.drawer;

import io.reactivex.Observable;

public interface IDrawerStore {

    Observable<Integer> loadCountOf(int menuId);
    void storeCountOf(int menuId, int count);

}
