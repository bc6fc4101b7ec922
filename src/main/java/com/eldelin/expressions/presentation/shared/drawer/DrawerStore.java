/*
 * Persists drawer counts per menu id in the "Drawer" module of an IDataStoreService, with an
 * in-memory SparseIntArray in front of it. loadCountOf prefers the cache, and storeCountOf writes
 * to both.
 */
package com.eldelin.expressions.presentation.shared.drawer;

import android.util.SparseIntArray;

import com.eldelin.expressions.data.core.local.IDataStoreService;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class DrawerStore implements IDrawerStore {

    private static final String MODULE = "Drawer";
    private static final String KEY_COUNT = "Count[%s]";

    private final IDataStoreService mStoreService;
    private final SparseIntArray mCached;

    public DrawerStore(IDataStoreService storeService) {
        mStoreService = storeService;
        mCached = new SparseIntArray();
    }

    @Override
    public Observable<Integer> loadCountOf(final int menuId) {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Runs when the Observable is subscribed, not when loadCountOf is called. Menu id
                // 4 maps to key "Count[4]". A value read from the data store is not added to the
                // cache, and ids found in neither place give 0.
                if(mCached.indexOfKey(menuId) >= 0) {
                    return mCached.get(menuId);
                }
                else if (mStoreService.exists(MODULE, String.format(KEY_COUNT, menuId))) {
                    return mStoreService.get(MODULE, String.format(KEY_COUNT, menuId), Integer.class);
                }
                else {
                    return 0;
                }
            }
        });
    }

    @Override
    public void storeCountOf(int menuId, int count) {
        try {
            // The cache is updated before the write that can throw. After a failed write, this
            // instance still reports the new count, and the IOException is only logged.
            mCached.put(menuId, count);
            mStoreService.put(MODULE, String.format(KEY_COUNT, menuId), count);
        }
        catch (IOException ex) {
            Timber.e(ex, ex.getLocalizedMessage());
        }
    }

}
