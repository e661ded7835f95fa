/*
 * A toolbar built in code: a fixed-size back icon at the start and a single-line title centred in
 * the bar. The back icon does nothing until attachActivity gives it an activity to finish.
 */
package com.mg.xyvideo.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.xyvideo.R;

/** A screen's title bar: a back button that closes the attached activity, and the title in the middle. */
public class BallToolBar extends FrameLayout {
    private final ImageView back;
    private final TextView title;

    public BallToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44 dp in pixels, truncated: at density 2.75 this is 121 px; the icon gets a square of
        // that size.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        back = new ImageView(context);
        back.setImageResource(R.mipmap.ic_small_video_back);
        // The black filter tints the icon whatever colours the image has.
        back.setColorFilter(Color.BLACK);
        back.setScaleType(ImageView.ScaleType.CENTER);
        addView(back, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine();
        // The title is centred over the whole bar, not over the space beside the back icon.
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void attachActivity(Activity activity) {
        // Until this is called, tapping back does nothing; the listener keeps the activity it was
        // given.
        back.setOnClickListener(v -> activity.finish());
    }
}
