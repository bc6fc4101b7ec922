/*
 * Formats social counts as US-locale strings; only likes get singular or plural wording.
 */
package com.eldelin.expressions.presentation.socials;

import java.util.Locale;

public final class SocialUtil {


    public static String formatLike(long like) {
        // 1 gives "1 like"; 0 or 5 give "0 likes" or "5 likes".
        return like == 1L ? String.format(Locale.US, "%d like", like) : String.format(Locale.US, "%d likes", like);
    }

    public static String formatComment(long comment) {
        return String.format(Locale.US, "%d", comment);
    }
}
