package com.eldelin.expressions.services.android;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Static helpers over a Context and its resources. The private constructor blocks instances.
 */
public final class AndroidUtil {

    private AndroidUtil() {

    }

    public static int getColor(Context context, @ColorRes int id) {
        // ContextCompat covers API levels both with and without the themed getColor.
        return ContextCompat.getColor(context, id);
    }

    /**
     * Inflates vector drawables on every API level the app supports.
     */
    public static Drawable getVectorDrawable(Context context, @DrawableRes int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /**
     * Rounded to whole pixels, e.g. 6dp gives 18 on an xxhdpi screen.
     */
    public static int dpToPixel(Context context, int dp) {
        // For example, 3dp at density 1.5 is 4.5, which Math.round turns into 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The density bucket of the screen, e.g. "xhdpi".
     */
    public static String getDensityName(Application application) {
        // Values between buckets round down, e.g. 2.625 gives "xhdpi". Anything below 1.0 gives
        // "ldpi".
        float density = application.getResources().getDisplayMetrics().density;
        if (density >= 4.0f) return "xxxhdpi";
        if (density >= 3.0f) return "xxhdpi";
        if (density >= 2.0f) return "xhdpi";
        if (density >= 1.5f) return "hdpi";
        if (density >= 1.0f) return "mdpi";
        return "ldpi";
    }
}
