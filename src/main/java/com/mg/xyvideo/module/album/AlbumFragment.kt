/*
 * Shows a paged list of albums fetched from the network, with pull-to-refresh and load-more both
 * driven by the refresh layout. onViewCreated builds the adapter and listeners in initView, shows
 * a loading animation, then asks for the first page. Each loadData call moves the shared page
 * counter, fetches that page inside a coroutine, and either replaces or appends the adapter data.
 * finishRefreshing ends whichever gesture started the load, hides the loading animation and
 * reveals the list, while tapping an item's picture or title opens one of two different screens.
 */
package com.mg.xyvideo.module.album

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.mg.extenstions.await
import com.mg.extenstions.launch
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment
import com.mg.xyvideo.databinding.FragAlubmBinding
import com.mg.xyvideo.model.AlbumBean
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.RefreshHeaderDefault
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class AlbumFragment : BaseFragment() {
    lateinit var mAdapter: AlbumAdapter
    lateinit var mEmptyView: View
    /**
     * Number of the last page requested; reset to 1 on refresh and raised by one on load-more.
     */
    var page = 1


    private lateinit var dataBinding: FragAlubmBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.frag_alubm, container, false)
        // Inflated here so it already exists when initView hands it to the adapter.
        mEmptyView = inflater.inflate(R.layout.item_comment_empty, null)
        return dataBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The loading animation is shown before the first fetch and hidden again by
        // finishRefreshing.
        dataBinding.comonlottie.run {

            visibility = View.VISIBLE
            setAnimation("anim/home_load_empty.json")
            playAnimation()
        }
        loadData(true)

    }

    /**
     * Ends only the gesture matching isRefresh; the visibility check means the animation is
     * cancelled on the first finished load, and later calls just keep the list visible.
     */
    private fun finishRefreshing(isRefresh: Boolean) {
        if (isRefresh) {
            dataBinding.refreshLayout.finishRefresh()
        } else {
            dataBinding.refreshLayout.finishLoadMore()
        }
        dataBinding.comonlottie.run {
            if (visibility == View.VISIBLE) {
                cancelAnimation()
                visibility = View.GONE
            }
        }
        dataBinding.refreshLayout.visibility = View.VISIBLE
    }

    /**
     * The page moves before the request. A refresh from page 3 asks for page 1, and a load-more
     * from page 3 asks for page 4; if that load-more fails, the counter drops back to 3 so the
     * next attempt asks for page 4 again.
     */
    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        launch {
            // Both failure paths still end the refresh / load-more state
            val albums = RDClient.getService(CommonService::class.java)
                .getVideoAlbumList(page)
                .await(
                    onFailure = {
                        if (!isRefresh) page--
                        finishRefreshing(isRefresh)
                        true
                    },
                    onError = {
                        if (!isRefresh) page--
                        finishRefreshing(isRefresh)
                        true
                    }
                ).data
            // A refresh replaces the adapter contents, while a load-more appends after the rows
            // already shown.
            finishRefreshing(isRefresh)
            if (isRefresh) {
                mAdapter.setNewData(albums)
            } else {
                mAdapter.addData(albums)
            }
        }

    }

    /**
     * Fetches the full video for the album's videoId, tags it with the album's id and title, then
     * opens the detail screen; if no video comes back, nothing opens.
     */
    private fun startDetailActivity(item: AlbumBean) {
        launch {
            val video = (
                    RDClient.getService(CommonService::class.java)
                        .videosDetail(item.videoId, "")
                        .await().data)
            if (video != null) {
                video.album_id = item.id
                video.album_name = item.title
                ActivityHomeVideoDetail.start(context, video, "70")
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun initView() {
        val rv = dataBinding.rcv
        mAdapter = AlbumAdapter()
        // One listener serves both child views and tells them apart by view id; each branch also
        // records a click event with the album id and title, using a different code per branch.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_pic) {
                // The cast is nullable, and a null item makes the tap do nothing.
                val item = mAdapter.getItem(position) as AlbumBean?
                if (item != null) {
                    startDetailActivity(item)
                    UmengPointClick.albumClick(
                        rv.context,
                        item.id,
                        "10",
                        item.title
                    )
                }
            } else if (view.id == R.id.layout_title) {
                val item = mAdapter.getItem(position) as AlbumBean?
                if (item != null) {
                    // The album list screen receives the id and title through these extras.
                    val intent = Intent(rv.context, AlbumListActivity::class.java)
                    intent.putExtra("album_id", item.id)
                    intent.putExtra("title", item.title)
                    startActivity(intent)
                    UmengPointClick.albumClick(
                        rv.context,
                        item.id,
                        "11",
                        item.title
                    )
                }
            }
        }
        // Text shown in the empty view when the adapter has no rows.
        mEmptyView.findViewById<TextView>(R.id.tv_empty).text = "暂无数据"
        mAdapter.setEmptyView(mEmptyView)
        // The adapter's own load-more is switched off, so paging comes only from the refresh
        // layout's onLoadMore callback below.
        mAdapter.setEnableLoadMore(false)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = mAdapter
        val layout = dataBinding.refreshLayout
        layout.setRefreshHeader(RefreshHeaderDefault(layout.context))
        // Both gestures go through loadData, whose success and failure paths call finishRefreshing
        // to stop the spinner.
        layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }
        })

    }
}
