/*
 * Exposes build-type checks; ads are enabled exactly when the build type is release, so
 * isAdsEnabled follows isLive.
 */
package com.eldelin.expressions;

public class BuildConfigUtil {

    private BuildConfigUtil() {

    }

    public static boolean isLive() {
        return BuildConfig.BUILD_TYPE.equals("release");
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isAdsEnabled() {
        return isLive();
    }
}
