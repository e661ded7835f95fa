/*
 * Feeds every touch on the container to a GestureDetector and forwards its confirmed single taps
 * and its double taps to the listeners. Either listener may be set at any time, or never.
 */
package com.mg.phonecall.module.detail.like

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Tells single taps from double taps on [container]: a single tap is reported once no second tap
 * can follow; a double tap is reported instead of both single taps.
 */
@SuppressLint("ClickableViewAccessibility")
class VideoDoubleClickController(private val container: FrameLayout) {
    private var singleClick: View.OnClickListener? = null
    private var doubleClick: OnDoubleClickListener? = null

    private val detector = GestureDetector(container.context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down makes the touch listener claim the gesture, so the detector also
        // gets the events that follow.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            singleClick?.onClick(container)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            doubleClick?.onDoubleClick(container, e)
            return true
        }
    })

    init {
        // Set at construction, replacing any touch listener the container already had.
        container.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    fun setSingleClick(listener: View.OnClickListener) {
        singleClick = listener
    }

    fun setDoubleClick(listener: OnDoubleClickListener) {
        doubleClick = listener
    }
}
