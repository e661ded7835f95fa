/*
 * Lays out one tappable chip per search word in a single sideways-scrolling row. Each setData call
 * replaces the chips and fixes which source string the taps report.
 */
package com.mg.xyvideo.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.mg.xyvideo.R

/** A row of search words (hot words or the search history) that scrolls sideways; a tapped word goes to the listener. */
class HorizontalScrollSearchKeyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    interface OnItemClick {
        /** search_source: "search_history" or "search_hot". */
        fun onHotSearchClick(resultKey: String, search_source: String)
    }

    /**
     * HorizontalScrollView takes one child, so every chip goes into this row rather than into the
     * view itself.
     */
    private val row = LinearLayout(context).also { addView(it) }

    fun setData(list: MutableList<String>?, listener: OnItemClick, isHistory: Boolean) {
        // Old chips go first, so a second call replaces the row; a null list leaves it empty.
        row.removeAllViews()
        list?.forEach { key ->
            val chip = LayoutInflater.from(context).inflate(R.layout.item_search_key, row, false) as TextView
            chip.text = key
            // Each chip keeps its own word and the source chosen for this call.
            chip.setOnClickListener { listener.onHotSearchClick(key, if (isHistory) "search_history" else "search_hot") }
            row.addView(chip)
        }
    }
}
