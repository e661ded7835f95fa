/*
 * Draws the refresh header as a horizontal row: a 20dp spinner followed by a white status line,
 * with 12dp of padding above and below. The refresh layout calls onStartAnimator when a refresh
 * begins and onFinish when it ends. Only the status text changes between those two calls.
 */
package com.mg.xyvideo.module.smallvideo.newSmallVideo.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.mg.xyvideo.utils.DeviceUtil
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

/** The pull-to-refresh header: a spinner and a line saying that the list refreshes. */
class RefreshHeaderDefault @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), RefreshHeader {

    private val text = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val padding = DeviceUtil.dp2px(context, 12f)
        setPadding(0, padding, 0, padding)
        val size = DeviceUtil.dp2px(context, 20f)
        addView(ProgressBar(context), LayoutParams(size, size))
        text.setTextColor(Color.WHITE)
        text.textSize = 13f
        text.setPadding(DeviceUtil.dp2px(context, 8f), 0, 0, 0)
        addView(text)
    }

    override fun getView(): View = this

    /**
     * Shows the refreshing text; height and maxDragHeight are not read.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        text.text = "正在刷新…"
    }

    /**
     * Returning 0 lets the layout close the header at once instead of keeping the done or failed
     * text up for a delay.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        text.text = if (success) "刷新完成" else "刷新失败"
        return 0
    }
}
