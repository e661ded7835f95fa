/*
 * Shows a paged, pull-to-refresh list of the videos in one album, whose id and title come from the
 * intent extras "album_id" and "title". onCreate binds the layout, lets initView wire the adapter
 * and refresh listener, starts a loading animation, then requests the first page. getData fetches
 * a page through CommonService inside a coroutine and either replaces or appends the adapter's
 * data. finishLoading stops whichever indicator is running, removes the first-load animation and
 * reveals the refresh layout. The page counter, albumId and activityTitle are shared state between
 * these steps.
 */
package com.mg.xyvideo.module.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.erongdu.wireless.views.recyclerView.DividerLine
import com.mg.extenstions.await
import com.mg.extenstions.launch
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ActivityAlbumBinding
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class AlbumListActivity : BaseActivity() {
    lateinit var binding: ActivityAlbumBinding
    lateinit var mAdapter: AlbumListAdapter
    /**
     * One-based page counter: reset to 1 on refresh, raised for load-more, and lowered again when
     * a load-more fails, so the next attempt asks for the same page.
     */
    var page = 1
    var albumId = ""
    var activityTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_album)
        initView()
        // The animation covers the first request only; finishLoading hides it when that request
        // finishes, whether it succeeds or fails.
        binding.lottieView.visibility = View.VISIBLE
        val lottieAnimationView = binding.lottieView
        lottieAnimationView.setAnimation("anim/home_load_empty.json")
        lottieAnimationView.playAnimation()
        // initView must run before this call, because getData uses the lateinit mAdapter and the
        // albumId read from the intent.
        getData(true)
    }

    /**
     * For example, with page at 3 a load-more requests page 4; if it fails, page drops back to 3.
     */
    private fun getData(isRefresh: Boolean) {
        if (isRefresh)
            page = 1
        else
            page++
        launch {
            val response = RDClient.getService(CommonService::class.java).getVideoAlbumDetailList(page, albumId)
            val result = response.await(
                    success = {
                        finishLoading(isRefresh)
                        true
                    },
                    failure = {
                        if (!isRefresh) page--
                        finishLoading(isRefresh)
                        true
                    })
            val data = result.data
            finishLoading(isRefresh)
            // A refresh replaces the whole list with page 1, while a load-more appends the new
            // page below the existing rows.
            if (isRefresh) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.addData(data)
            }
        }

    }

    private fun finishLoading(isRefresh: Boolean) {
        if (isRefresh)
            binding.refreshLayout.finishRefresh()
        else
            binding.refreshLayout.finishLoadMore()
        val lottieAnimationView = binding.lottieView
        // The visibility check makes the animation teardown happen only once; later calls just
        // stop the refresh or load-more indicator.
        if (lottieAnimationView.visibility == View.VISIBLE) {
            lottieAnimationView.cancelAnimation()
            lottieAnimationView.visibility = View.GONE
        }
        // The list becomes visible after any finished request, including a failed one.
        binding.refreshLayout.visibility = View.VISIBLE
    }


    fun initView() {
        // Both extras are read once here and stored for the requests and the click handler.
        activityTitle = intent.getStringExtra("title")
        albumId = intent.getStringExtra("album_id")
        binding.titleBar.setTitle(activityTitle)
        binding.titleBar.attachActivity(this)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        mAdapter = AlbumListAdapter(recyclerView.context)

        // getItem can return null for the clicked position, in which case the click is ignored.
        mAdapter.setOnItemClickListener { _, _, position ->
            var videoBean = mAdapter.getItem(position)
            if (videoBean != null) {
                // The detail screen receives the bean with this screen's album id and title.
                videoBean.album_id = albumId
                videoBean.album_name = activityTitle
                ActivityHomeVideoDetail.start(recyclerView.context, videoBean, "71")
            }
        }
        recyclerView.adapter = mAdapter
        val emptyView = LayoutInflater.from(recyclerView.context).inflate(R.layout.item_comment_empty, null)
        recyclerView.addItemDecoration(DividerLine(0))
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂无数据"
        // The adapter shows this view in place of rows when its data list is empty.
        mAdapter.emptyView = emptyView

        // Pulling down reloads from page 1; reaching the end requests the next page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData(true)
            }
        })


    }

}
