/*
 * Builds the dislike dialog's content in code, one padded text row for each word it is given. A
 * tap on a row passes that word to the listener, if one is set, and then closes the dialog.
 */
package com.mg.xyvideo.views.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * The app's own dislike dialog for a CSJ template ad: one row per reason; a tap reports the
 * reason and closes the dialog.
 */
class DislikeDialog(context: Activity, private val words: List<FilterWord>) : TTDislikeDialogAbstract(context) {

    interface OnDislikeItemClick {
        fun onItemClick(filterWord: FilterWord)
    }

    /**
     * Nullable: without a listener a tap still closes the dialog.
     */
    private var onDislikeItemClick: OnDislikeItemClick? = null

    fun setOnDislikeItemClick(listener: OnDislikeItemClick) {
        onDislikeItemClick = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        // 16 dp of padding in pixels: at density 3.0 that is 48 px.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        for (word in words) {
            val row = TextView(context)
            row.text = word.name
            row.setPadding(pad, pad, pad, pad)
            row.setOnClickListener {
                // The listener hears before the dialog closes.
                onDislikeItemClick?.onItemClick(word)
                dismiss()
            }
            list.addView(row)
        }
        setContentView(list)
    }
}
