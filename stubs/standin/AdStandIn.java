// Not any SDK's API: what the ad SDK stand-ins (CSJ, GDT, Kuaishou, Baidu) share: their sample ad's
// texts and image, main-thread answers, the placeholder ad view and the shown-on-screen hook.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Each SDK's own StandIn extends this, so its code calls these as StandIn.post(...) and so on. */
public class AdStandIn {
    public static final String TITLE = "示例广告";
    public static final String DESCRIPTION = "这是一条示例广告";
    public static final String BUTTON_TEXT = "查看详情";
    /** A 1x1 grey PNG, so an image URL loads without a network. */
    public static final String IMAGE_URL = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYN28eAAO4AdvqohIbAAAAAElFTkSuQmCC";

    protected AdStandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static TextView placeholder(Context context, int height) {
        TextView view = new TextView(context);
        view.setText(TITLE + "\n" + DESCRIPTION);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** Runs r on the main thread once the view is on screen (attached to a window). */
    public static void whenShown(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
