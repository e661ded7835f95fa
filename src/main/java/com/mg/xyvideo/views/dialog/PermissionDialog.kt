/*
 * Asks about the overlay permission in an AlertDialog and turns the two buttons into the
 * listener's confirm or cancel. The dialog closes after either button.
 */
package com.mg.xyvideo.views.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks the user to let the app show over other apps: confirm goes on to the settings, cancel refuses. */
class PermissionDialog : DialogFragment() {

    companion object {
        /**
         * Takes no arguments; the listener is set afterwards on the instance.
         */
        fun newInstance() = PermissionDialog()
    }

    interface OnItemClickListener {
        fun onConfirm()
        fun onCancel()
    }

    /** Read when a button is tapped, so it may be set after show. */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * AlertDialog buttons close the dialog after their handler, so each tap both reports and
     * closes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("开启悬浮窗权限")
            .setMessage("开启后可在锁屏和其他应用上方为你展示内容")
            .setPositiveButton("去开启") { _, _ -> listener?.onConfirm() }
            .setNegativeButton("残忍拒绝") { _, _ -> listener?.onCancel() }
            .create()
}
