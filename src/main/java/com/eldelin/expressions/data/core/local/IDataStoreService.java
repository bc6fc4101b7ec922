/*
 * Contract for a keyed store split by module: values are put, read back as a requested class,
 * checked, removed one at a time or by whole module, and keys are listed per module.
 */
package com.eldelin.expressions.data.core.local;

import java.io.IOException;
import java.util.Set;

public interface IDataStoreService {


    /// region Required methods

    void put(String module, String key, Object value) throws IOException;

    <T> T get(String module, String key, Class<T> modelClass) throws IOException;

    void remove(String module) throws IOException;

    void remove(String module, String key) throws IOException;

    boolean exists(String module, String key) throws IOException;

    /// endregion

    Set<String> keySet(String module);
}
