/*
 * Shows a confirm or cancel question and reports the answer to the host activity. Without a host
 * that implements the interface, the buttons only close the dialog.
 */
package com.mg.xyvideo.views.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mg.xyvideo.R

/**
 * Asks before uploading on mobile data. The answer goes to the screen that shows the dialog, which
 * implements [OnItemClickListener].
 */
class UploadCheckDialog : DialogFragment() {

    interface OnItemClickListener {
        fun onUploadConfirmed()
        fun onUploadCancelled()
    }

    /**
     * False before the dialog is created and after it is gone, when dialog is null.
     */
    val isShowing: Boolean get() = dialog?.isShowing == true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Looked up when the dialog is built; the soft cast gives null instead of throwing for a
        // host that does not implement it.
        val listener = activity as? OnItemClickListener
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.upload_check_message)
            .setPositiveButton(R.string.upload_check_confirm) { _, _ -> listener?.onUploadConfirmed() }
            .setNegativeButton(R.string.upload_check_cancel) { _, _ -> listener?.onUploadCancelled() }
            .create()
    }

    companion object {
        /**
         * Takes no arguments, since the dialog reads nothing but the host.
         */
        fun newInstance() = UploadCheckDialog()
    }
}
