/*
 * Wraps AlertDialog.Builder so that each button runs a caller's listener and then closes the
 * dialog. The setters store the listeners and register the buttons with null ones. show() then
 * builds and shows the dialog, and bind puts the real handlers on its buttons.
 */
package com.mg.commonui.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * A confirm dialog: a message and two buttons. A button runs its listener, then the dialog closes.
 */
class TipsDialog {

    class Builder(activity: FragmentActivity) {
        private val builder = AlertDialog.Builder(activity)
        private var positive: View.OnClickListener? = null
        private var negative: View.OnClickListener? = null

        fun setContent(content: String): Builder = apply { builder.setMessage(content) }

        fun setPositiveButton(text: String, listener: View.OnClickListener): Builder = apply {
            positive = listener
            // The null listener still adds the button; its real handler is attached in show.
            builder.setPositiveButton(text, null)
        }

        fun setNegativeButton(text: String, listener: View.OnClickListener): Builder = apply {
            negative = listener
            builder.setNegativeButton(text, null)
        }

        fun show(): AlertDialog {
            val dialog = builder.show()
            bind(dialog, AlertDialog.BUTTON_POSITIVE, positive)
            bind(dialog, AlertDialog.BUTTON_NEGATIVE, negative)
            return dialog
        }

        private fun bind(dialog: AlertDialog, which: Int, listener: View.OnClickListener?) {
            // Replaces the dialog's own click handling, so the listener runs first and the dismiss
            // comes after it.
            dialog.getButton(which)?.setOnClickListener {
                listener?.onClick(it)
                dialog.dismiss()
            }
        }
    }
}
