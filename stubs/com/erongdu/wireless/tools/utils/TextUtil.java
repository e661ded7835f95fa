// Stand-in for the base library's com.erongdu.wireless.tools.utils.TextUtil: text checks.
package com.erongdu.wireless.tools.utils;

public class TextUtil {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
