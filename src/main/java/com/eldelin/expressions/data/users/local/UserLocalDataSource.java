package com.eldelin.expressions.data.users.local;

/**
 * Interacting with storing data locally.
 */

public interface UserLocalDataSource {
    /**
     * Stores a value under a key, with the key namespace left to the implementation.
     */
    void put(String key, String value);

    String get(String key);

    void remove(String key);
}
