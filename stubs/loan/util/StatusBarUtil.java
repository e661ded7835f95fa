// Stand-in for the base library's loan.util.StatusBarUtil: the status bar's height, the colour of its
// icons, and a page drawn under a transparent bar with its toolbar moved below it.
package loan.util;

import android.app.Activity;
import android.graphics.Color;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Dark icons, for a light page. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light icons, for a dark page. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A transparent status bar with dark icons, the page drawn under it. */
    public static void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Moves a toolbar below a status bar that is drawn over the page. */
    public static void fitToolbar(View toolbar) {
        int top = getStatusBarHeight();
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params.height > 0) params.height += top;
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
