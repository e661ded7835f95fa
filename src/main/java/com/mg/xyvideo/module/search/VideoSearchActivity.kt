/*
 * Drives a video search screen: with an empty box it shows hot words, local history, recommended
 * videos and one menu ad, while non-blank text switches to a suggestion list. Submitting a keyword
 * saves it to the front of the stored history and runs a paged search into the result list. The
 * fields strKey and pageNo are shared by onHotSearchClick, doSearch and the load-more listener.
 * doSearch compares strKey after the request returns, so a reply for an older keyword is dropped.
 * initView creates the adapters before initData starts any request, and the EventBus registration
 * made in onCreate is undone in onDestroy.
 */
package com.mg.xyvideo.module.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTAdNative
import com.erongdu.wireless.network.entity.HttpResult
import com.erongdu.wireless.views.NoDoubleClickButton
import com.mg.extenstions.await
import com.mg.extenstions.context
import com.mg.extenstions.empty
import com.mg.extenstions.launch
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.BToast
import com.mg.xyvideo.common.SensorsUtils
import com.mg.xyvideo.common.TTAdManagerHolder
import com.mg.xyvideo.common.ad.helper.AdAllHelper
import com.mg.xyvideo.common.ad.helper.AdAllListener
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.event.EventUpdateSearchResult
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.GatherActivity
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.RequestCallBack
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.KeyboardUtil
import com.mg.xyvideo.utils.NetworkUtils
import com.mg.xyvideo.utils.UIUtils
import com.mg.xyvideo.utils.statistics.BuryingPoint
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.mg.xyvideo.views.HorizontalScrollSearchKeyView
import com.qq.e.ads.nativ.NativeUnifiedADData
import kotlinx.android.synthetic.main.activity_video_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList

/**
 * Hot-word and history views, suggestion taps and the keyboard search action all end in
 * onHotSearchClick; the recommendation list reports its clicks through onVideoTitleClick and
 * onVideoItemClick.
 */
class VideoSearchActivity : BaseActivity(), VideoSearchContentAdapter.OnVideoContentClick, HorizontalScrollSearchKeyView.OnItemClick {

    private val TAG = VideoSearchActivity::class.java.simpleName

    /**
     * One-based page of the current keyword: set to 1 by onHotSearchClick, raised by load-more,
     * and lowered again by the failure callback in doSearch for pages after the first.
     */
    private var pageNo = 1
    private val pageSize = 10
    /**
     * Keyword of the latest search; doSearch copies it before the request and ignores the result
     * if it has changed by the time the reply arrives.
     */
    private var strKey = ""

    private var mContext: Context? = null

    private lateinit var resultAdapter: VideoSearchResultAdapter
    private lateinit var recommendAdapter: VideoSearchContentAdapter
    private lateinit var emptyView: View
    private lateinit var nullView: View
    private lateinit var errorView: View

    /**
     * Kept so onResume and onDestroy can resume and destroy the self-rendered ad that was loaded
     * last.
     */
    private var mUnifiedADData: NativeUnifiedADData? = null
    private lateinit var mTTAdNative: TTAdNative

    /**
     * Shuffled ad configs from the default-videos reply; loadAd is only ever called with index 0,
     * so only the first entry is shown.
     */
    private var searchMenuAdList: List<ADRec25> = emptyList()

    companion object {
        // Passed to AdAllHelper.loadAd as the ad types the menu slot accepts.
        val MENU_SUPPORT_AD_TYPES = arrayOf("c_flow", "g_native", "k_flow")
        fun start(context: Context) {
            context.startActivity<VideoSearchActivity>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_search)
        // Paired with unregister in onDestroy so eventUpdateItem stops receiving events once the
        // screen is gone.
        EventBus.getDefault().register(this)
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this)
        // Runs before initData because the request callbacks and searches write into the adapters
        // and views set up here.
        initView()
        initData()
        SensorsUtils.setSearchTab()
    }

    private fun initView() {
        mContext = this
        // Same three-way logic as onBackPressed: clearing the text fires onTextChanged, which
        // hides both lists and shows ll_default, so a second press finishes the screen.
        tv_search_cancel.setOnClickListener {
            if (rv_search_edit.visibility == View.VISIBLE) {
                et_search.setText("")
            } else if (rv_search_result.visibility == View.VISIBLE) {
                et_search.setText("")
            } else {
                finish()
            }
        }
        // Nulls the stored list and saves the bean back, then initSearchHistory hides the section;
        // if no bean was stored, null is saved again.
        v_history_del.setOnClickListener {
            val bean = SharedBaseInfo.instance.videoSearchLocalHistory
            bean?.setmList(null)
            SharedBaseInfo.instance.videoSearchLocalHistory = bean
            initSearchHistory()
        }
        iv_input_del.setOnClickListener {
            et_search.setText("")
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Visibility follows trimmed text: blank shows the default panel, non-blank shows the
            // suggestion list. setText calls from onHotSearchClick also pass through here, which
            // is why that method sets the visibilities again afterwards.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.trim()
                if (text.isNullOrEmpty()) {
                    iv_input_del.visibility = View.GONE
                    rv_search_edit.visibility = View.GONE
                    rv_search_result.visibility = View.GONE
                    ll_default.visibility = View.VISIBLE
                } else {
                    iv_input_del.visibility = View.VISIBLE
                    rv_search_result.visibility = View.GONE
                    ll_default.visibility = View.GONE
                    rv_search_edit.visibility = View.VISIBLE
                    editAdapter.setNewData(null)
                }
            }
        })
        // Hides the keyboard, toasts on a blank keyword, and otherwise searches with an empty
        // source. Returning false leaves the editor's default handling in place.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((et_search.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)).hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                val keyword = et_search.text.toString().trim()
                if (keyword.isNullOrEmpty()) {
                    BToast.show(this, "请输入搜索内容")
                } else {
                    onHotSearchClick(keyword, "")
                }
            }
            return@setOnEditorActionListener false
        }


        initAdapter()
        initSearchHistory()

    }

    private fun initData() {

        // Fills the hot-word row; a reply with no body falls back to initHotSearch's default empty
        // list, which hides the section.
        RDClient.getService(CommonService::class.java).findHotWordInfo().enqueue(object : RequestCallBack<HttpResult<HotWatchWordInfoList>>() {
            override fun onSuccess(call: Call<HttpResult<HotWatchWordInfoList>>, response: Response<HttpResult<HotWatchWordInfoList>>?) {
                if (response?.body() != null) {
                    initHotSearch(response.body()!!.data.contentList)
                } else {
                    initHotSearch()
                }
            }

        })

        // One reply supplies both the recommended videos and the menu ad configs; the ad is loaded
        // and exposures are reported only when advertCodeVos is non-empty.
        RDClient.getService(CommonService::class.java).getDefaultVideos(ADName.searchDefaultAdCodes, AndroidUtils.getVersionCode(this, true)).enqueue(object : RequestCallBack<HttpResult<VideoSearchDefaultBean>>() {
            override fun onSuccess(call: Call<HttpResult<VideoSearchDefaultBean>>, response: Response<HttpResult<VideoSearchDefaultBean>>?) {
                if (response?.body() != null) {
                    initRecommend(response.body()!!.data.videos)

                    val advertCodeVos = response.body()!!.data.advertCodeVos
                    if (!advertCodeVos.isNullOrEmpty()) {
                        // Shuffling changes which config lands at index 0 and is loaded, so the
                        // shown ad can differ between visits.
                        searchMenuAdList = response.body()!!.data.advertCodeVos.shuffled()
                        if (!searchMenuAdList.isNullOrEmpty()) {
                            BuryingPoint.reportAdExposures(searchMenuAdList)
                        }
                        loadAd(0)
                    }
                }
            }
        })
    }

    /**
     * Hides every ad container first, so nothing shows until a load or render callback turns a
     * container on. adIndex must be a valid index into searchMenuAdList.
     */
    private fun loadAd(adIndex: Int) {
        search_menu_ad_cl.visibility = View.GONE
        csj_feed_ad_rl.visibility = View.GONE
        gdt_native_unified_ad_root_fl.visibility = View.GONE

        val adRec = searchMenuAdList[adIndex]

        // Template renders draw into csj_feed_ad_rl; every other render goes into the self-render
        // root.
        val flParent = if ("g_template_render" == adRec.render || "k_template_render" == adRec.render) {
            csj_feed_ad_rl
        } else {
            gdt_native_unified_ad_root_fl
        }

        // k_template_render fills the width and wraps its height; others get the screen width at
        // 16:9, e.g. width 1080 gives height 1080*9/16 = 607 after integer division.
        flParent.layoutParams.also {
            if ("k_template_render" == adRec.render) {
                it.width = FrameLayout.LayoutParams.MATCH_PARENT
                it.height = FrameLayout.LayoutParams.WRAP_CONTENT
            } else {
                it.width = ScreenUtils.getScreenWidth()
                it.height = it.width * 9 / 16
            }
        }

        //load ad
        AdAllHelper.loadAd(this, adRec, csj_feed_ad_rl, flParent, object : AdAllListener {

            // search_menu_ad_cl is the outer frame; each callback below shows or hides it together
            // with the inner container the ad type uses.
            override fun unSupportAdType() {
                search_menu_ad_cl.visibility = View.GONE
            }

            // c_flow shows the template container; g_native shows whichever container matches its
            // render. Any other type only shows the outer frame.
            override fun renderAdSuccess(adType: String?) {
                search_menu_ad_cl.visibility = View.VISIBLE
                when (adType) {
                    "c_flow" -> {
                        csj_feed_ad_rl.visibility = View.VISIBLE
                    }
                    "g_native" -> {

                        when (adRec.render) {

                            "g_template_render" -> {
                                csj_feed_ad_rl.visibility = View.VISIBLE
                            }

                            "g_self_render" -> {
                                gdt_native_unified_ad_root_fl.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // Clears template content left in csj_feed_ad_rl; the inner containers stay hidden
            // from the start of loadAd, and the self-render root is not touched.
            override fun renderAdFail(errorMsg: String?, adType: String?) {
                when (adType) {
                    "c_flow" -> {
                        csj_feed_ad_rl.removeAllViews()
                    }

                    "g_native" -> {
                        if ("g_template_render" == adRec.render) {
                            csj_feed_ad_rl.removeAllViews()
                        }
                    }
                }
            }

            // Same clean-up as renderAdFail, applied when loading itself fails.
            override fun loadAdFail(errorMsg: String?, adType: String?) {
                when (adType) {
                    "c_flow" -> {
                        csj_feed_ad_rl.removeAllViews()
                    }

                    "g_native" -> {
                        if ("g_template_render" == adRec.render) {
                            csj_feed_ad_rl.removeAllViews()
                        }
                    }
                }
            }

            // Stores the self-render data so it follows the activity lifecycle, and shows its
            // container.
            override fun loadAdSuccessWithNativeUnifiedADData(adData: NativeUnifiedADData?, adType: String?) {
                mUnifiedADData = adData
                search_menu_ad_cl.visibility = View.VISIBLE
                gdt_native_unified_ad_root_fl.visibility = View.VISIBLE
            }

            // Switches on adRec.adType from the config rather than a callback argument, so c_flow
            // and k_flow both use the template container.
            override fun loadAdSuccess() {
                search_menu_ad_cl.visibility = View.VISIBLE
                when (adRec.adType) {
                    "c_flow", "k_flow" -> {
                        csj_feed_ad_rl.visibility = View.VISIBLE
                    }
                }

            }

            // A dislike hides the whole ad area.
            override fun dislike() {
                search_menu_ad_cl.visibility = View.GONE
            }

        }, MENU_SUPPORT_AD_TYPES, adWidth = UIUtils.getScreenWidth(this) - 16, adHeight = 0f)

    }

    /**
     * Back first clears the text, which returns an open suggestion or result list to the default
     * panel; only with neither list showing does it leave.
     */
    override fun onBackPressed() {
        if (rv_search_edit.visibility == View.VISIBLE) {
            et_search.setText("")
        } else if (rv_search_result.visibility == View.VISIBLE) {
            et_search.setText("")
        } else {
            finish()
        }
    }

    /**
     * Null or empty input hides the row and passes null to the view; the third argument is false
     * here and true for history.
     */
    private fun initHotSearch(hotWords: MutableList<String>? = ArrayList()) {
        if (hotWords == null || hotWords.isEmpty()) {
            view_search_key.setData(null, this, false)
            ll_hot_search.visibility = View.GONE
        } else {
            view_search_key.setData(hotWords, this, false)
            ll_hot_search.visibility = View.VISIBLE
        }
    }

    /**
     * With no stored bean the section just hides. An empty list also clears the view, and
     * otherwise at most the first 10 entries are shown, newest first because searches insert at
     * index 0.
     */
    private fun initSearchHistory() {
        val bean = SharedBaseInfo.instance.videoSearchLocalHistory
        if (bean == null) {
            ll_history_search.visibility = View.GONE
            return
        }
        val list = bean.getmList()
        if (list.isNullOrEmpty()) {
            ll_history_search.visibility = View.GONE
            view_history_key.setData(null, this, true)
        } else {
            ll_history_search.visibility = View.VISIBLE
            view_history_key.setData(if (list.size > 10) {
                list.subList(0, 10)
            } else {
                list
            }, this, true)
        }
    }

    /**
     * recommendAdapter is only assigned here, and only when there is content; with none, the whole
     * bottom block stays hidden.
     */
    private fun initRecommend(contents: MutableList<DefaultVideoContent>?) {
        if (contents == null || contents.isEmpty()) {
            ll_bottom.visibility = View.GONE
        } else {
            rv_search_recom.layoutManager = LinearLayoutManager(this@VideoSearchActivity)
            recommendAdapter = VideoSearchContentAdapter(mContext, contents, this)
            rv_search_recom.adapter = recommendAdapter
            ll_bottom.visibility = View.VISIBLE
        }
    }

    private lateinit var editAdapter: VideoSearchEditAdapter

    /**
     * Sets up the suggestion adapter, whose taps start a search, and the result adapter with three
     * state views: emptyView for no results, nullView while searching, and errorView when offline.
     */
    private fun initAdapter() {
        editAdapter = VideoSearchEditAdapter()
        rv_search_edit.layoutManager = LinearLayoutManager(this@VideoSearchActivity.context())
        rv_search_edit.adapter = editAdapter
        editAdapter.setOnItemClickListener { adapter, view, position ->
            val item = editAdapter.getItem(position)
            if (item != null) {
                onHotSearchClick(item, "");
            }
        }

        resultAdapter = VideoSearchResultAdapter(this)
        rv_search_result.layoutManager = LinearLayoutManager(this)
        resultAdapter.bindToRecyclerView(rv_search_result)
        val layoutInflater = layoutInflater
        // Inflated against the list's parent for layout params but not attached; the adapter
        // places whichever one is set as emptyView.
        emptyView = layoutInflater.inflate(R.layout.item_comment_empty, rv_search_result.parent as ViewGroup, false)
        nullView = layoutInflater.inflate(R.layout.item_comment_null, rv_search_result.parent as ViewGroup, false)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "没有找到相关视频"
        errorView = layoutInflater.inflate(R.layout.view_load_state_2, rv_search_result.parent as ViewGroup, false)
        val btn = errorView.findViewById<NoDoubleClickButton>(R.id.btn)
        // The button in the error layout is hidden, so the offline view offers no action.
        btn.visibility = View.GONE
        resultAdapter.emptyView = emptyView
        // Only entries of type video open the detail page; other entries such as ads do nothing
        // here. Source code 41 marks result-list clicks.
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = resultAdapter.getItem(position)
            if (bean != null) {
                if ("video" == bean.type) {
                    UmengPointClick.videoDetailClick(this@VideoSearchActivity, bean.video.id.toString(), "41", bean.video.catName
                            ?: "", bean.video.catId.toString())
                    val gatherId = bean.video.getStringGatherId()
                    val gatherTitle = bean.video.gatherTitle
                    val checkIsGatherId = bean.video.checkIsGatherId()
                    SensorsUtils.trackVideoPlay(bean.video.id.toString(), "", "", bean.video.catName
                            ?: "", false, gatherId, gatherTitle, checkIsGatherId)
                    ActivityHomeVideoDetail.start(this@VideoSearchActivity, bean.video, "41")
                }
            }
        }
        // Load-more fires when 3 items remain above the end; the listener raises pageNo before
        // doSearch so the next page is asked for.
        resultAdapter.setPreLoadNumber(3)
        resultAdapter.setOnLoadMoreListener({
            pageNo++
            doSearch()
        }, rv_search_result)
    }

    /**
     * Moves the keyword to the front of the stored history without duplicates, e.g. [a, b, c]
     * searched with b becomes [b, a, c], then resets paging and starts page 1.
     */
    override fun onHotSearchClick(resultKey: String, search_source: String) {
        SensorsUtils.setEarchResaultAcitivty(resultKey, search_source)
        strKey = resultKey
        KeyboardUtil.hideKeyboard(context())
        // setText fires onTextChanged, which shows the suggestion list; the visibility lines below
        // then switch to the result list.
        et_search.setText(strKey)
        et_search.setSelection(strKey.length)

        var historyBean = SharedBaseInfo.instance.videoSearchLocalHistory
        if (historyBean == null) {
            historyBean = VideoSearchLocalHistoryBean()
        }

        if (historyBean.getmList() == null) {
            historyBean.setmList(ArrayList())
        }

        if (historyBean.getmList().contains(strKey)) {
            historyBean.getmList().remove(strKey)
        }

        historyBean.getmList().add(0, strKey)

        SharedBaseInfo.instance.videoSearchLocalHistory = historyBean
        initSearchHistory()

        ll_default.visibility = View.GONE
        rv_search_edit.visibility = View.GONE
        rv_search_result.visibility = View.VISIBLE
        // Load-more is turned off while the list is cleared, so no page request starts before page
        // 1 returns and turns it back on.
        pageNo = 1
        resultAdapter.setEnableLoadMore(false)
        resultAdapter.setNewData(null)
        resultAdapter.emptyView = nullView
        doSearch()
    }

    /**
     * Picks the state view from network availability, then runs the request in a coroutine. The
     * failure lambda rolls pageNo back only for the same keyword and a page after the first.
     */
    private fun doSearch() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            resultAdapter.emptyView = nullView
        } else {
            resultAdapter.emptyView = errorView
        }
        launch {
            val key = strKey
            val result = RDClient.getService(CommonService::class.java).searchByPage(key, pageNo, pageSize, ADName.searchResultAdCodes,
                    AndroidUtils.getVersionCode(this@VideoSearchActivity, true)).await(adapter = resultAdapter,
                    failure = { if (key == strKey && pageNo > 1) pageNo--; false })
            val data = result.data
            // A reply whose captured key no longer equals strKey is discarded, so a slow answer
            // cannot overwrite a newer search.
            if (data != null && key == strKey) {
                val searchData = data.searchData
                setAdCount(searchData)
                // Page 1 replaces the list and turns load-more back on; later pages are appended.
                if (pageNo == 1) {
                    resultAdapter.setEnableLoadMore(true)
                    resultAdapter.setNewData(searchData)
                } else {
                    resultAdapter.addData(searchData)
                }
                if (searchData.isEmpty()) {
                    resultAdapter.emptyView = emptyView
                }
                // A short page ends paging, e.g. 7 of 10 calls loadMoreEnd; a full page of 10
                // allows another request, which may come back empty.
                if (searchData.size < pageSize) {
                    resultAdapter.loadMoreEnd()
                }
            }
        }
    }


    /**
     * Collects every ADRec25 from the ad entries of this page and reports them in one call; pages
     * without ad entries report nothing.
     */
    private fun setAdCount(searchData: List<VideoSearchBean.SearchDataBean>) {
        val filter = searchData.filter { it.type == "ad" }
        if (filter.isNotEmpty()) {
            val adList = mutableListOf<ADRec25>()
            filter.forEach {
                it.advertCodeVos.forEach { ad ->
                    adList.add(ad)
                }
            }
            BuryingPoint.reportAdExposures(adList)
        }
    }

    /**
     * An empty or missing id is passed on as an empty string; the gather screen is opened with the
     * source gather_from_search.
     */
    override fun onVideoTitleClick(bean: DefaultVideoContent) {
        val id = if (!TextUtils.isEmpty(bean.id)) bean.id else ""
        SensorsUtils.trackGatherClick(id, bean.title ?: "", "", "")
        GatherActivity.start(this, id, "gather_from_search")
    }

    /**
     * Source code 51 marks clicks from the recommendation list; a null gatherId becomes an empty
     * string.
     */
    override fun onVideoItemClick(bean: VideoBean, title: String) {
        UmengPointClick.videoDetailClick(this, bean.id.toString(), "51", bean.catName ?: "", bean.catId.toString())
        val gatherId = bean.gatherId?.toString() ?: String.empty()
        val checkIsGatherId = bean.checkIsGatherId()
        SensorsUtils.trackVideoPlay(bean.id.toString(), "", "", bean.catName
                ?: "", false, gatherId, title, checkIsGatherId)
        ActivityHomeVideoDetail.start(this, bean, "51")
    }

    /**
     * Forwards resume to the result list's ads and the self-rendered menu ad.
     */
    override fun onResume() {
        super.onResume()
        resultAdapter.resumeGdtAd()
        mUnifiedADData?.resume()
    }

    /**
     * Releases ad resources held by the result adapter and the menu ad, and unregisters from
     * EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        mUnifiedADData?.destroy()
        resultAdapter.releaseGdtAd()
        resultAdapter.releaseAdManager()
        EventBus.getDefault().unregister(this)
    }


    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventUpdateItem(event: EventUpdateSearchResult) {
        // Scans for the first video entry with the same id, replaces its video, refreshes that row
        // with setData, and stops; without a match nothing changes.
        val video = event.bean
        val data = resultAdapter.data
        for (index in 0 until data.size) {
            if ("video" == data[index].type && data[index].video.id == video.id) {
                val item = resultAdapter.getItem(index)
                item?.video = video
                val bean = resultAdapter.getItem(index)
                if (bean != null) {
                    bean.video = video
                    resultAdapter.setData(index, bean)
                }
                return
            }
        }
    }
}
