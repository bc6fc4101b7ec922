/*
 * Implements the module-split store on one private SharedPreferences file, holding each value as a
 * string produced by the injected serializer. Module and key are joined into one preference name
 * of the form m<module>,k<key>. Whole-module removal matches those names by prefix, and key
 * listing parses them back with a regex. Writes use apply, so they are queued asynchronously
 * rather than committed before the call returns.
 */
package com.eldelin.expressions.data.core.local;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class PreferenceStoreService implements IDataStoreService {

    /**
     * An anchored whole-string pattern: group 1 is the module and group 2 is the key; because the
     * first group is greedy, a name with several ',k<' parts splits at the last one.
     */
    private static final String PATTERN = "\\Am<(.+)>,k<(.+)>\\Z";
    private final SharedPreferences mPreference;
    private final ISerializer<String> mSerializer;
    private final Pattern mPattern;

    public PreferenceStoreService(Application application, ISerializer<String> serializer) {
        mPreference = application.getSharedPreferences("PreferenceStoreService", Context.MODE_PRIVATE);
        this.mSerializer = serializer;
        mPattern = Pattern.compile(PATTERN);
    }

    @Override
    public Set<String> keySet(String module) {

        // Scans every stored preference name; a name that does not match the pattern gives a null
        // key and is skipped.
        Set<String> keys = mPreference.getAll().keySet();
        Set<String> filtered = new HashSet<>();
        for (String key : keys) {
            String extractedKey = extractKeyOf(key);
            String extractedModule = extractModuleOf(key);
            if (!TextUtils.isEmpty(extractedKey) && TextUtils.equals(extractedModule, module)) {
                filtered.add(extractedKey);
            }
        }
        return filtered;
    }

    @Override
    public void put(final String module, final String key, @NonNull final Object value) throws IOException {
        mPreference.edit().putString(keyForStore(module, key), mSerializer.serialize(value)).apply();
    }

    @Nullable
    @Override
    public <T> T get(final String module, final String key, @NonNull final Class<T> modelClass) throws IOException {
        // Returns null when the composed name is absent; otherwise the stored string goes to the
        // serializer together with the target class.
        return mPreference.contains(keyForStore(module, key)) ?
                mSerializer.deserialize(mPreference.getString(keyForStore(module, key), null), modelClass) :
                null;
    }

    @Override
    public void remove(final String module) throws IOException {
        // The prefix includes ',k<', so module 'a' does not match names that belong to module
        // 'ab'.
        String mod = String.format("m<%s>,k<", module);
        Set<String> keys = mPreference.getAll().keySet();
        Set<String> filtered = new HashSet<>();
        for (String key : keys) {
            if (key.startsWith(mod)) {
                filtered.add(key);
            }
        }
        // An editor is opened only when something matched, and all removals are applied in one
        // batch.
        if (!filtered.isEmpty()) {
            SharedPreferences.Editor editor = mPreference.edit();
            for (String key : filtered) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    @Override
    public void remove(final String module, final String key) throws IOException {
        mPreference.edit().remove(keyForStore(module, key)).apply();
    }

    @Override
    public boolean exists(final String module, final String key) throws IOException {
        return mPreference.contains(keyForStore(module, key));
    }

    /// region Private methods

    private String keyForStore(String module, String key) {
        // Example: module 'user' and key 'token' give 'm<user>,k<token>'.
        return String.format("m<%s>,k<%s>", module, key);
    }

    private String extractKeyOf(String value) {
        Matcher matcher = mPattern.matcher(value);
        if (matcher.find()) {
            Timber.i(matcher.group(2));
            return matcher.group(2);
        }
        return null;
    }

    private String extractModuleOf(String value) {
        Matcher matcher = mPattern.matcher(value);
        if (matcher.find()) {
            Timber.i(matcher.group(1));
            return matcher.group(1);
        }
        return null;
    }
    
    /// endregion
}
