// Stand-in for the base library's com.erongdu.wireless.tools.utils.DateUtil: dates as text.
package com.erongdu.wireless.tools.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
