/*
 * Turns a count into the short text shown for a video, switching to tenths of 万 from 10000 up.
 */
package com.mg.xyvideo.utils.binding;

import java.util.Locale;

/** Text forms of numbers. */
public class StringUtils {

    /** A count as shown under a video: 9999 stays "9999", 12345 becomes "1.2万". */
    public static String formatCount(int count) {
        if (count < 10000) return String.valueOf(count);
        // Locale.ROOT keeps the dot as decimal separator; rounding can lift a value, so 99999
        // becomes "10.0万".
        return String.format(Locale.ROOT, "%.1f万", count / 10000f);
    }
}
