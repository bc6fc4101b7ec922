// Stand-in for Firebase Crashlytics (named in the README): writes logs and exceptions, with the last keys, to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, Object> keys = new ConcurrentHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, int value) {
        keys.put(key, value);
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * Logs locally; the real client uploads non-fatal reports.
     */
    public void recordException(Throwable throwable) {
        Log.w(TAG, keys.toString(), throwable);
    }
}
