/*
 * Shows the signed-in user's system notifications in a paged, pull-to-refresh list and opens
 * whatever a notification points to. onViewCreated builds SystemNotifyAdapter, wires refresh and
 * load-more to onRefresh and incrementPageAndLoad, and then calls onRefresh. Both paths share
 * pageNo and end in loadData, which replaces the list on page 1 and appends to it otherwise.
 * Tapping a row's detail entry routes by type to a web page, a video detail screen fetched by
 * startDetailActivity, or a small video fetched by playSmallVideo.
 */
package com.mg.xyvideo.module.notification

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.extenstions.await
import com.mg.extenstions.launch
import com.mg.global.ADName
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseFragment
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import com.mg.xyvideo.module.wifi.data.NotifiVideoBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.RequestCallBack
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.webview.WebViewAct
import retrofit2.Call
import retrofit2.Response

class MySystemNotifyFragment : BaseFragment(), OnRefreshListener {


    /**
     * Created in onViewCreated and null before then, so later uses go through safe calls.
     */
    private var adapter: SystemNotifyAdapter? = null
    /**
     * One-based page index sent to querySystemNotify. onRefresh resets it to 1, and
     * incrementPageAndLoad raises it before each load-more request.
     */
    private var pageNo: Int = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_system_notify, container, false)
    }

    /**
     * Fetches the small-video record for videoId and, when the body carries data, opens
     * SmallVideoActivity. The progress indicator is hidden on both success and failure.
     */
    private fun playSmallVideo(videoId: String, context: Context) {
        showProgress()
        // Sent as 1 only when both storage-write and phone-state permissions are granted,
        // otherwise as 0.
        val hasPermissions = AndroidUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                AndroidUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)

        RDClient.getService(CommonService::class.java).smallVideosDetail(videoId, "", ADName.getChannel(), "2", AndroidUtils.getMarketId(context), if (hasPermissions) 1 else 0)
                .enqueue(object : RequestCallBack<HttpResult<NotifiVideoBean>>() {
                    override fun onFailed(call: Call<HttpResult<NotifiVideoBean>>?, response: Response<HttpResult<NotifiVideoBean>>?) {
                        super.onFailed(call, response)
                        hideProgress()
                    }

                    override fun onSuccess(call: Call<HttpResult<NotifiVideoBean>>, response: Response<HttpResult<NotifiVideoBean>>) {
                        hideProgress()
                        // A missing body or null data closes the progress indicator without
                        // navigating anywhere.
                        response.body()?.data?.let {
                            SmallVideoActivity.start(context, it.updateVideoBean(it), true, videoId)
                        }
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SystemNotifyAdapter()
        requireView().findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(activity)
        adapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val notifyBean = this@MySystemNotifyFragment.adapter?.getItem(position)
                notifyBean?.let {
                    when (it.type) {
                        // web link
                        "2" -> {
                            startActivity(WebViewAct.newIntent(context, it.link, "", null, null))
                        }
                        // video detail
                        "3" -> {
                            startDetailActivity(it.typeValue)
                        }
                        // small video
                        "4" -> {
                            playSmallVideo(it.typeValue, context!!)
                        }
                    }
                }
            }

        })
        // The adapter shows this view when the loaded list is empty, for example when page 1
        // returns no rows.
        adapter?.emptyView = View.inflate(context, R.layout.item_comment_empty, null)
        adapter?.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.swipe_target))
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
        // The adapter fires this near the end of the list. It stays off until the first page
        // arrives, because onRefresh disables it.
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                incrementPageAndLoad()
            }

        }, requireView().findViewById<RecyclerView>(R.id.swipe_target))
        // Loads page 1 at once, by the same path as a manual pull-to-refresh.
        onRefresh()
    }

    /**
     * On error or failure the await handlers hide the progress indicator. On success the indicator
     * is hidden before ActivityHomeVideoDetail starts with the returned data, and null data opens
     * nothing.
     */
    private fun startDetailActivity(videoId: String) {
        showProgress()
        launch {
            val result = RDClient.getService(CommonService::class.java).videosDetail(videoId, "")
                    .await(onError = { hideProgress(); true }, onFailure = { hideProgress(); true })
            hideProgress()
            result.data?.let {

                ActivityHomeVideoDetail.start(context, it, "80")
            }
        }

    }

    override fun onRefresh() {
        pageNo = 1
        // Disabled so that no page-2 request can run while page 1 reloads. loadData turns it back
        // on when page 1 arrives.
        adapter?.setEnableLoadMore(false)
        loadData()
    }

    private fun incrementPageAndLoad() {
        pageNo += 1
        loadData()
    }

    private fun loadData() {
        // The completion block stops the refresh spinner. The view is looked up with a safe call
        // there, since the fragment's view may already be gone.
        launch(onCompletion = {
            view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false

        }) {
            val listHttpResult = RDClient.getService(CommonService::class.java)
                    .querySystemNotify(pageNo.toString(), "20", UserInfoStore.id.toString())
                    .await()
            listHttpResult.data?.let {
                // Page 1 replaces the adapter's list. Later pages are appended, and the load-more
                // footer is marked complete.
                if (pageNo == 1) {
                    adapter?.setEnableLoadMore(true)
                    adapter?.setNewData(it.data)
                    (requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)).isRefreshing = false
                } else {
                    adapter?.addData(it.data)
                    adapter?.loadMoreComplete()
                    (requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)).isLoadingMore = false
                }
                // A page shorter than the requested 20 is treated as the last one. For example, 20
                // rows leave load-more on, while 13 rows call loadMoreEnd(true).
                if (it.data.size < 20) {
                    adapter?.loadMoreEnd(true)
                }

            }
        }
    }

    companion object {
        fun newInstance() =
                MySystemNotifyFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
