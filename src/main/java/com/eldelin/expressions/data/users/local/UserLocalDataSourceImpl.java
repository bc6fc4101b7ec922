package com.eldelin.expressions.data.users.local;

import android.text.TextUtils;

import com.eldelin.expressions.data.core.local.IDataStoreService;

import java.io.IOException;

import timber.log.Timber;

/**
 * Property module for Users, use DataStore
 */

public class UserLocalDataSourceImpl implements UserLocalDataSource {
    private static final String MODULE = "Users";
    private static final String KEY_PREFIX = "configurations.";

    private final IDataStoreService mStoreService;

    public UserLocalDataSourceImpl(IDataStoreService storeService) {
        this.mStoreService = storeService;
    }

    /**
     * Stores custom value with the key, this gonna add prefix '{@value KEY_PREFIX}' to its key.
     *
     * @param key   the key to store the value, must not start with prefix '{@value KEY_PREFIX}'
     * @param value if value is {@code null} or empty, this method will remove the item.
     *
     * @throws IllegalArgumentException if provided {@code key} startsWith '{@value KEY_PREFIX}'
     */
    @Override
    public void put(String key, String value) {
        // Caller keys may not carry the internal prefix themselves. Store keys are always built by
        // keyForStore, so this rule keeps caller keys from being confused with the stored form.
        if (key.startsWith(KEY_PREFIX))
            throw new IllegalArgumentException(String.format("Key which starts with '%s', is not allow.", KEY_PREFIX));

        try {
            // A null or empty value acts as a delete, so an empty string can never be read back.
            if (TextUtils.isEmpty(value))
                remove(key);
            else
                mStoreService.put(MODULE, keyForStore(key), value);

        } catch (IOException e) {
            // Storage failures are only logged, so callers cannot tell a failed write from a
            // successful one.
            Timber.e(e, e.getLocalizedMessage());
        }
    }

    /**
     * Retrieves value which stored by {@link #put(String, String)}
     *
     * @param key the key to find the value
     *
     * @return {@code null} if there is no such value, otherwise return the value
     */
    @Override
    public String get(String key) {
        // Stays null when the key is missing or the read throws, so null covers both "absent" and
        // "failed".
        String value = null;
        String storeKey = keyForStore(key);
        try {
            // The existence check avoids asking the store to read a key that has no entry.
            if (mStoreService.exists(MODULE, storeKey))
                value = mStoreService.get(MODULE, storeKey, String.class);
        } catch (IOException e) {
            Timber.e(e, e.getLocalizedMessage());
        }

        return value;
    }

    /**
     * Remove value by key which is stored by {@link #put(String, String)}
     *
     * @param key the key to find the value
     */
    @Override
    public void remove(String key) {
        try {
            // Removing a key that is absent is passed on to the store as is; I/O errors are logged
            // and swallowed.
            mStoreService.remove(MODULE, keyForStore(key));
        } catch (IOException e) {
            Timber.e(e, e.getLocalizedMessage());
        }
    }

    /**
     * All entries go under MODULE "Users" with KEY_PREFIX in front. For example, the key "theme"
     * becomes "configurations." + "." + "theme".
     */
    private String keyForStore(String key) {
        return String.format("%s.%s", KEY_PREFIX, key);
    }
}
