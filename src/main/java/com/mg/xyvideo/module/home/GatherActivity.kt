/*
 * Lists one collection's videos, PAGE_SIZE per page, for the id and source given to start.
 * onCreate binds the adapter, hooks load-more and item taps, and asks for the first page. Each
 * loadPage fetches page currentPage + 1, sets the title and appends the videos. A tapped row opens
 * ActivityHomeVideoDetail with that video and the same source.
 */
package com.mg.xyvideo.module.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mg.extenstions.await
import com.mg.extenstions.launch
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.home.adapter.GatherAdapter
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService

/** A collection's videos, a page at a time; a tapped video opens in the detail page. */
class GatherActivity : BaseActivity() {
    private val adapter = GatherAdapter()
    private lateinit var gatherId: String
    private lateinit var from: String
    /**
     * Counts the pages loaded so far. It is 0 before the first answer, so the first request asks
     * for page 1.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gather)
        // A missing extra becomes an empty string, so the id sent is never null.
        gatherId = intent.getStringExtra(KEY_GATHER_ID) ?: ""
        from = intent.getStringExtra(KEY_FROM) ?: ""
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setOnLoadMoreListener({ loadPage() }, recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            ActivityHomeVideoDetail.start(this, adapter.data[position], from)
        }
        loadPage()
    }

    private fun loadPage() {
        launch(onCompletion = { adapter.loadMoreFail() }) {
            val page = RDClient.getService(CommonService::class.java)
                .getGatherVideos(gatherId, currentPage + 1, PAGE_SIZE).await().data
            // Raised only after the answer arrives. If await throws, currentPage stays as it was
            // and the next load asks for the same page again.
            currentPage++
            findViewById<TextView>(R.id.tv_gather_title).text = page?.title
            val videos: List<VideoBean> = page?.searchData ?: emptyList()
            adapter.addData(videos)
            // For example, a page of 7 videos is under 10, so paging ends and the footer is
            // hidden. A page of exactly 10 keeps paging, even if the next page then comes back
            // empty.
            if (videos.size < PAGE_SIZE) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
        }
    }

    companion object {
        private const val KEY_GATHER_ID = "gatherId"
        private const val KEY_FROM = "from"
        private const val PAGE_SIZE = 10

        fun start(context: Context, gatherId: String, from: String) {
            context.startActivity(
                Intent(context, GatherActivity::class.java)
                    .putExtra(KEY_GATHER_ID, gatherId)
                    .putExtra(KEY_FROM, from)
            )
        }
    }
}
