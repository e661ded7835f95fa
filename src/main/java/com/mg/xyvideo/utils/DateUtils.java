/*
 * Formats the current moment with China-locale patterns: month and day with Chinese unit
 * characters, and the full weekday name. Each call reads the clock again, in the device's time
 * zone.
 */
package com.mg.xyvideo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Today's date and weekday as the notification shows them. */
public class DateUtils {
    /** e.g. 12月15日 */
    public static String getDate() {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date());
    }

    /** e.g. 星期二 */
    public static String getWeek() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
