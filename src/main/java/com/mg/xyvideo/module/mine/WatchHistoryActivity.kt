/*
 * Shows watch history from VideoDataDbManager in pages of PAGE_SIZE and lets the user delete
 * entries. page counts from 1: onCreate loads page 1, and each load-more request bumps page before
 * calling loadPage. loadPage replaces the adapter data on page 1 and appends after that.
 * setEditMode mirrors editMode into the adapter and the buttons, and the adapter reports ticked
 * rows back through onCheckedListChanged to label the delete button.
 */
package com.mg.xyvideo.module.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.mine.data.VideoDataDbManager

/**
 * The videos played, newest first, a page of the database at a time. In edit mode ticked rows
 * can be deleted from the list and the database.
 */
class WatchHistoryActivity : BaseActivity(), WatchHistoryVerticalAdapter.OnCheckChangeListener {

    private val adapter = WatchHistoryVerticalAdapter()
    private var page = 1
    private var editMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_history)
        val list = findViewById<RecyclerView>(R.id.rv_history)
        list.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(list)
        adapter.setCheckChangeListener(this)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                page += 1
                loadPage()
            }
        }, list)
        findViewById<View>(R.id.tv_edit).setOnClickListener { setEditMode(!editMode) }
        findViewById<View>(R.id.tv_delete).setOnClickListener { deleteChecked() }
        loadPage()
    }

    private fun loadPage() {
        // A null result is treated as an empty page, which ends paging.
        val videos = VideoDataDbManager.queryVideoBeanPage(page, PAGE_SIZE) ?: mutableListOf()
        if (page == 1) adapter.setNewData(videos) else adapter.addData(videos)
        // A short page means the table is exhausted: 45 rows come as 20, 20 and 5, and the 5 stops
        // loading. Exactly 40 rows need one more, empty request before paging stops.
        if (videos.size < PAGE_SIZE) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
    }

    private fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        adapter.setEditMode(editMode)
        findViewById<TextView>(R.id.tv_edit).setText(if (editMode) R.string.watch_history_done else R.string.watch_history_edit)
        findViewById<View>(R.id.tv_delete).visibility = if (editMode) View.VISIBLE else View.GONE
        // Refreshes the delete label from the current ticks, so entering edit mode again shows the
        // right count.
        onCheckedListChanged(adapter.getCheckedPositions())
    }

    private fun deleteChecked() {
        // Rows are deleted from the database by position before the adapter removes them, because
        // the positions no longer match afterwards.
        adapter.getCheckedPositions().forEach { VideoDataDbManager.deleteVideoBean(adapter.data[it]) }
        adapter.removeCheckedItems()
        // Leaving edit mode resets the buttons and the count label.
        setEditMode(false)
    }

    override fun onCheckedListChanged(positions: List<Int>) {
        findViewById<TextView>(R.id.tv_delete).text = getString(R.string.watch_history_delete, positions.size)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
