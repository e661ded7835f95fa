/*
 * Converts between colon-separated durations and seconds; for well-formed input the two methods
 * undo each other.
 */
package com.mg.xyvideo.views.player;

/** A video's length as text ("mm:ss" or "hh:mm:ss") and in seconds. */
public class TimeUtil {

    /** Seconds in "mm:ss" / "hh:mm:ss"; 0 when the text is no time. */
    public static long parseTime(String time) {
        if (time == null) return 0;
        long seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                // Each field shifts the running total by 60, so "1:02:03" gives (1*60+2)*60+3 =
                // 3723. An empty or non-numeric field throws, and the whole result is then 0.
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    public static String formatTime(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // 3723 gives "1:02:03" and 125 gives "02:05"; the hour field appears only from 3600 up.
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
