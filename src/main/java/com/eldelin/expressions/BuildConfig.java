package com.eldelin.expressions;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.eldelin.expressions";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean ENABLE_LOGGING = false;
    public static final int VERSION_CODE = 419;
    public static final String VERSION_NAME = "2.3.0";
}
