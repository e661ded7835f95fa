// Stand-in for the base library's com.erongdu.wireless.tools.utils.TextUtil: string checks.
package com.erongdu.wireless.tools.utils;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
