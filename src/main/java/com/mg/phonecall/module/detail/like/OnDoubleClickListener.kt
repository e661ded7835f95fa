/*
 * Callback that VideoDoubleClickController uses for a double tap, passing the container and the
 * detector's event.
 */
package com.mg.phonecall.module.detail.like

import android.view.MotionEvent
import android.view.View

/** A double tap on a view; [event] is the second tap's down, in the view's coordinates. */
interface OnDoubleClickListener {
    fun onDoubleClick(touchView: View, event: MotionEvent)
}
