// Stand-in for the base library's StatusBarUtil (loan.util): the status bar's height.
package loan.util;

import android.content.res.Resources;

public class StatusBarUtil {
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
